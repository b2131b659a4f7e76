/*
 * Stand-in for the Alibaba feedback SDK's FeedbackAPI (not served by any registry): no feedback
 * service; it keeps the app key, debug flag, UI and extra info it is given and counts opened
 * feedback screens (no screen is shown). The unread count is answered at once as success with
 * Integer 0, the app having nothing unread.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.feedback.util.IWxCallback;

import org.json.JSONObject;

import java.util.Map;

public class FeedbackAPI {
    private static String appKey;
    private static boolean debug;
    private static Map<String, String> uiCustomInfo;
    private static JSONObject appExtInfo;
    private static int openedCount;

    public static void initAnnoy(Application application, String key) {
        appKey = key;
    }

    /** The app key given to initAnnoy, or null before it. */
    public static String getAppKey() {
        return appKey;
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setUICustomInfo(Map<String, String> info) {
        uiCustomInfo = info;
    }

    public static Map<String, String> getUICustomInfo() {
        return uiCustomInfo;
    }

    public static void setAppExtInfo(JSONObject info) {
        appExtInfo = info;
    }

    public static JSONObject getAppExtInfo() {
        return appExtInfo;
    }

    public static void openFeedbackActivity(Context context) {
        openedCount++;
    }

    /** How many times the feedback screen was asked for. */
    public static int getOpenedCount() {
        return openedCount;
    }

    public static void getFeedbackUnreadCount(Context context, String userNick,
                                              IWxCallback callback) {
        if (callback != null) {
            callback.onSuccess(Integer.valueOf(0));
        }
    }
}
