/*
 * On a failed password-change request, closes the progress dialog and shows the request_failed
 * string as a toast; the activity is left open and the typed inputs are untouched.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class ModifyPasswordErrorListener implements Response.ErrorListener {

    final BrisaniaModifyPasswordActivity activity;

    ModifyPasswordErrorListener(BrisaniaModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgressDialog();
        ToastUtil.showSuccessToast(activity, R.string.request_failed);
    }
}
