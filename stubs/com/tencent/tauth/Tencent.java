/* Stand-in for the Tencent QQ SDK's Tencent (not served by any registry). login completes on the
 * main looper as the account the system properties name, with the JSON the QQ client answers:
 * openid = social.openid (default "test-openid"), access_token = social.token (default
 * "test-token"), expires_in 7776000; the session is valid from then on. shareToQQ records a copy
 * of the share bundle in sharedToQQ (read by tests: title, summary, targetUrl, imageUrl or
 * imageLocalUrl, req_type, cflag) and reports success ({"ret":0}) to the listener on the main
 * looper. No QQ client is opened. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tencent {

    /** Every bundle handed to shareToQQ by any instance, oldest first. */
    public static final List<Bundle> sharedToQQ = new CopyOnWriteArrayList<>();

    private volatile boolean sessionValid;

    private Tencent() {
    }

    /**
     * The app id and context are ignored; each instance starts with no session.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", System.getProperty("social.openid", "test-openid"));
            response.put("access_token", System.getProperty("social.token", "test-token"));
            response.put("expires_in", 7776000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sessionValid = true;
                listener.onComplete(response);
            }
        });
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    public QQToken getQQToken() {
        return new QQToken();
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        sharedToQQ.add(new Bundle(params));
        if (listener == null) {
            return;
        }
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
