/*
 * Handles a failed request by closing the login activity's progress dialog, printing the error and
 * showing the request_failed string as a toast.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class SinaLoginErrorListener implements Response.ErrorListener {

    final BrisaniaLoginActivity activity;

    SinaLoginErrorListener(BrisaniaLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgressDialog();
        error.printStackTrace();
        ToastUtil.showSuccessToast(activity.context, R.string.request_failed);
    }
}
