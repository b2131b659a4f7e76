/* Stand-in for the Sina Weibo SDK's SendMultiMessageToWeiboRequest (not served by any registry):
 * one share request handed to IWeiboShareAPI.sendRequest. */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {

    public String transaction;
    public WeiboMultiMessage multiMessage;
}
