/* Stand-in for the Sina Weibo SDK's WeiboShareSDK (not served by any registry): its share handle
 * takes the Weibo client as installed and supporting the API, and sendRequest records each request
 * in sentRequests (read by tests; the message keeps text, title, description, actionUrl and the
 * image/thumbnail bytes) and answers true. No Weibo client is opened and no response is sent. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WeiboShareSDK {

    /** Every request sent through any share handle, oldest first. */
    public static final List<SendMultiMessageToWeiboRequest> sentRequests =
            new CopyOnWriteArrayList<>();

    private WeiboShareSDK() {
    }

    /**
     * The context and app key are ignored, and every handle records into the one shared list.
     */
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new ShareApi();
    }

    private static final class ShareApi implements IWeiboShareAPI {

        @Override
        public boolean registerApp() {
            return true;
        }

        @Override
        public boolean isWeiboAppInstalled() {
            return true;
        }

        @Override
        public boolean isWeiboAppSupportAPI() {
            return true;
        }

        @Override
        public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
            sentRequests.add(request);
            return true;
        }
    }
}
