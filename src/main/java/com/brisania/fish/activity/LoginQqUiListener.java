/*
 * Receives the QQ user profile during login. It builds activity.qqUserInfo from the nickname,
 * gender and the "figureurl_qq_2" picture field, then calls loginWithQqToken. Error, cancel and
 * parse failures all close the progress dialog. Only an error also shows a toast.
 */
package com.brisania.fish.activity;

import com.brisania.fish.data.UserInfoQQ;
import com.brisania.fish.notify.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ UI listener for getting user info.
 */
class LoginQqUiListener implements IUiListener {

    private final BrisaniaLoginActivity activity;

    LoginQqUiListener(BrisaniaLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(UiError error) {
        activity.dismissProgressDialog();
        ToastUtil.showInfoToast(activity.context, error.errorMessage + "");
    }

    @Override
    public void onComplete(Object response) {
        // The response is expected to already be a JSONObject; it is cast, not re-parsed.
        JSONObject info = (JSONObject) response;
        try {
            activity.qqUserInfo = new UserInfoQQ();
            activity.qqUserInfo.setNickname(info.getString("nickname"));
            // Gender "男" maps to "1"; any other value, such as "女", maps to "0".
            if (info.getString("gender") != null
                    && info.getString("gender").equals("男")) {
                activity.qqUserInfo.setGender("1");
            } else {
                activity.qqUserInfo.setGender("0");
            }
            activity.qqUserInfo.setFigureurl_qq_2(
                    info.getString("figureurl_qq_2"));
            // Called only after every field is set. On this path the progress dialog is left open
            // for loginWithQqToken.
            activity.loginWithQqToken();
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing field throws here, so loginWithQqToken is skipped and the dialog is
            // closed.
            activity.dismissProgressDialog();
        }
    }

    @Override
    public void onCancel() {
        activity.dismissProgressDialog();
    }
}
