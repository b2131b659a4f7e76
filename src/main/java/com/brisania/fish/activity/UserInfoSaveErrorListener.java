/*
 * Handles a failed profile save: the progress dialog is closed first, then the stack trace is
 * printed and the network-error string is shown on the user-info screen.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class UserInfoSaveErrorListener implements Response.ErrorListener {

    private final BrisaniaUserInfoActivity activity;

    UserInfoSaveErrorListener(BrisaniaUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgressDialog();
        error.printStackTrace();
        ToastUtil.showSuccessToast(activity, R.string.network_error);
    }
}
