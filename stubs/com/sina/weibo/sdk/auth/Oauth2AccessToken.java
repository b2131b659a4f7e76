/* Stand-in for the Sina Weibo SDK's Oauth2AccessToken (not served by any registry): the token read
 * from the Bundle an authorization answers (uid, access_token, expires_in in seconds). */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {

    private String uid = "";
    private String token = "";
    private long expiresTime;

    /** Never null: an empty or null bundle gives a token whose session is not valid. */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        if (values != null) {
            accessToken.uid = values.getString("uid", "");
            accessToken.token = values.getString("access_token", "");
            try {
                long expiresIn = Long.parseLong(values.getString("expires_in", "0"));
                accessToken.expiresTime = System.currentTimeMillis() + expiresIn * 1000L;
            } catch (NumberFormatException e) {
                accessToken.expiresTime = 0L;
            }
        }
        return accessToken;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime > System.currentTimeMillis();
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
