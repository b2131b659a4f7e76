/* Stand-in for the Sina Weibo SDK's UsersAPI (not served by any registry): show(uid) answers, on
 * the main looper, the user JSON of the account the system properties name: screen_name/name =
 * social.nickname (default "测试钓友"), profile_image_url/avatar_large = social.avatar, gender "m". */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersAPI {

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    /**
     * No request is made: the token and app key are ignored, and every uid gets the same profile.
     */
    public void show(long uid, final RequestListener listener) {
        String nickname = System.getProperty("social.nickname", "测试钓友");
        String avatar = System.getProperty("social.avatar",
                "http://www.app.example/commons/attachment/download/avatar/100x100");
        JSONObject user = new JSONObject();
        try {
            user.put("id", uid);
            user.put("idstr", String.valueOf(uid));
            user.put("screen_name", nickname);
            user.put("name", nickname);
            user.put("gender", "m");
            user.put("profile_image_url", avatar);
            user.put("avatar_large", avatar);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final String response = user.toString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
