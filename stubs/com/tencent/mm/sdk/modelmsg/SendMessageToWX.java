/* Stand-in for the WeChat SDK's SendMessageToWX (not served by any registry): the share request;
 * scene is the target the app passes (0 chat, 1 moments). */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {

        public WXMediaMessage message;
        public int scene;
    }
}
