/* Stand-in for the Sina Weibo SDK's ErrorInfo (not served by any registry): an error text taken
 * from a WeiboException message ("error" of a JSON error body, else the text itself). */
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {

    private String error;

    /** Null for an empty text. */
    public static ErrorInfo parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        ErrorInfo info = new ErrorInfo();
        try {
            info.error = new JSONObject(text).optString("error", text);
        } catch (JSONException e) {
            info.error = text;
        }
        return info;
    }

    @Override
    public String toString() {
        return error;
    }
}
