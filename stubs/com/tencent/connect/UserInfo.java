/* Stand-in for the Tencent QQ SDK's UserInfo (not served by any registry): getUserInfo answers, on
 * the main looper, the user JSON of the account the system properties name: nickname =
 * social.nickname (default "测试钓友"), figureurl_qq_1/figureurl_qq_2 = social.avatar, gender "男". */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    /**
     * No request is made: the token is ignored, and every call gets the same profile.
     */
    public void getUserInfo(final IUiListener listener) {
        String avatar = System.getProperty("social.avatar",
                "http://www.app.example/commons/attachment/download/avatar/100x100");
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("msg", "");
            response.put("nickname", System.getProperty("social.nickname", "测试钓友"));
            response.put("gender", "男");
            response.put("figureurl_qq_1", avatar);
            response.put("figureurl_qq_2", avatar);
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
