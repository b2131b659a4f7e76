/*
 * Handles the outcome of Weibo authorization during login. A valid token stores the uid as
 * oauthToken and the access token as token. It then asks UsersAPI for the user's profile, which
 * WeiboUserRequestListener handles. An invalid session closes the dialog and toasts any returned
 * "code". Exceptions toast the parsed error text, if there is any.
 */
package com.brisania.fish.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.brisania.fish.notify.ToastUtil;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;

/**
 * Weibo OAuth listener that parses raw Bundle response.
 */
class LoginWeiboAuthListener implements WeiboAuthListener {

    /**
     * Package-private so that WeiboUserRequestListener can reach the activity through this
     * listener.
     */
    final BrisaniaLoginActivity activity;

    LoginWeiboAuthListener(BrisaniaLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ErrorInfo info = ErrorInfo.parse(e.getMessage());
        // A toast appears only when ErrorInfo parses and gives non-empty text; otherwise the
        // exception passes silently.
        if (info != null && info.toString().length() > 0) {
            ToastUtil.showInfoToast(activity.context, info.toString());
        }
    }

    @Override
    public void onComplete(Bundle values) {
        // The dialog is shown before the token is checked; the invalid branch closes it again.
        activity.showLoadingProgressDialog();
        Oauth2AccessToken accessToken = Oauth2AccessToken
                .parseAccessToken(values);
        if (accessToken.isSessionValid()) {
            // The uid text is parsed as a long for the UsersAPI call and also stored back as a
            // string. For example, "12345" is stored as "12345".
            long uid = Long.parseLong(accessToken.getUid());
            activity.oauthToken = String.valueOf(uid);
            // The progress dialog stays open until WeiboUserRequestListener gets the profile
            // result.
            activity.token = accessToken.getToken();
            // 获取用户信息接口
            new UsersAPI(activity.context, "YOUR_WEIBO_APP_KEY", accessToken)
                    .show(uid, new WeiboUserRequestListener(this));
        } else {
            activity.dismissProgressDialog();
            String code = values.getString("code");
            // An empty or missing code gives no toast, so the failure is silent apart from the
            // dialog closing.
            if (!TextUtils.isEmpty(code)) {
                ToastUtil.showInfoToast(activity.context,
                        "授权失败： " + code);
            }
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.showInfoToast(activity.context, "取消登录");
    }
}
