/*
 * Handles the outcome of the QQ login flow. A completed response is turned into a string and
 * parsed as JSON. "openid" is stored as oauthToken and "access_token" as token. A non-empty openid
 * shows a loading dialog and starts fetchQqUserInfo. Cancel and error only show a toast.
 */
package com.brisania.fish.activity;

import com.brisania.fish.notify.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ login listener that parses raw Object response.
 */
class LoginQqListener implements IUiListener {

    private final BrisaniaLoginActivity activity;

    LoginQqListener(BrisaniaLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        ToastUtil.showInfoToast(activity.context, "取消登录");
    }

    @Override
    public void onComplete(Object response) {
        try {
            // The response arrives as a plain Object, so it is turned into text and parsed again
            // as JSON.
            JSONObject jsonObject = new JSONObject(response.toString());
            // getString throws if either key is missing. The catch only logs, so the user sees no
            // message and no dialog is shown.
            activity.oauthToken = jsonObject.getString("openid");
            activity.token = jsonObject.getString("access_token");
            // The next step runs only for an openid of at least one character.
            if (activity.oauthToken != null && activity.oauthToken.length() > 0) {
                activity.showLoadingProgressDialog();
                activity.fetchQqUserInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(UiError error) {
        ToastUtil.showInfoToast(activity.context, error.errorMessage + "");
    }
}
