/*
 * Handles a failed login request by printing the Volley error, closing the activity's progress
 * dialog and showing the request_failed string as a toast.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class LoginErrorListener implements Response.ErrorListener {

    final BrisaniaLoginActivity activity;

    LoginErrorListener(BrisaniaLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.dismissProgressDialog();
        ToastUtil.showSuccessToast(activity.context, R.string.request_failed);
    }
}
