/* Stand-in for the Sina Weibo SDK's User model (not served by any registry): the fields the app
 * reads, parsed from a users/show JSON answer. */
package com.sina.weibo.sdk.openapi.models;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class User {

    public String screen_name;
    public String gender;
    public String profile_image_url;

    /** Null for an empty or non-JSON text. */
    public static User parse(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            User user = new User();
            user.screen_name = json.optString("screen_name", null);
            user.gender = json.optString("gender", null);
            user.profile_image_url = json.optString("profile_image_url", null);
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
