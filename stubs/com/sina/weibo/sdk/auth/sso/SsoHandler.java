/* Stand-in for the Sina Weibo SDK's SsoHandler (not served by any registry): the Weibo client is
 * taken as installed, and authorizeClientSso completes on the main looper as the account the
 * system properties name: uid = social.openid (default "test-openid"), access_token =
 * social.token (default "test-token"), expires_in = 7776000 seconds. No Weibo activity is opened,
 * so authorizeCallBack has nothing to finish. */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public boolean isWeiboAppInstalled() {
        return true;
    }

    public void authorizeClientSso(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("uid", System.getProperty("social.openid", "test-openid"));
        values.putString("access_token", System.getProperty("social.token", "test-token"));
        values.putString("expires_in", "7776000");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
