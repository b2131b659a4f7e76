/*
 * Receives the Weibo user profile during login. It reaches the login activity through the owning
 * LoginWeiboAuthListener. A parsed User fills activity.sinaUserInfo with gender, screen name and
 * profile image URL, then calls loginWithSina. A response that does not parse is shown as a toast.
 * Exceptions toast the parsed error text. The progress dialog is closed on every path.
 */
package com.brisania.fish.activity;

import android.text.TextUtils;

import com.brisania.fish.data.UserInfoSina;
import com.brisania.fish.notify.ToastUtil;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.User;

/**
 * Weibo user info request listener.
 */
class WeiboUserRequestListener implements RequestListener {

    /**
     * The activity is reached as owner.activity, so this listener relies on that field staying
     * visible in the package.
     */
    private final LoginWeiboAuthListener owner;

    WeiboUserRequestListener(LoginWeiboAuthListener owner) {
        this.owner = owner;
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ErrorInfo info = ErrorInfo.parse(e.getMessage());
        if (info != null && info.toString().length() > 0) {
            ToastUtil.showInfoToast(owner.activity.context, info.toString());
        }
        owner.activity.dismissProgressDialog();
    }

    @Override
    public void onComplete(String response) {
        // An empty or null response skips parsing and login entirely; only the dialog is closed.
        if (!TextUtils.isEmpty(response)) {
            User user = User.parse(response);
            if (user != null) {
                owner.activity.sinaUserInfo = new UserInfoSina();
                // Gender "m" maps to "1"; anything else, including null, maps to "0".
                if (user.gender != null && user.gender.equals("m")) {
                    owner.activity.sinaUserInfo.setGender("1");
                } else {
                    owner.activity.sinaUserInfo.setGender("0");
                }
                owner.activity.sinaUserInfo.setName(user.screen_name);
                owner.activity.sinaUserInfo.setProfile_image_url(
                        user.profile_image_url);
                // Called after all three fields are set.
                owner.activity.loginWithSina();
            } else {
                // When User.parse gives null, the raw response text is shown to the user.
                ToastUtil.showInfoToast(owner.activity.context, response + "");
            }
        }
        // Runs after loginWithSina as well, so the dialog is closed on the success path too.
        owner.activity.dismissProgressDialog();
    }
}
