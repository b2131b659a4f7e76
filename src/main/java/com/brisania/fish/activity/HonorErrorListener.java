/*
 * Handles a failed honor page request: it shows a network error toast, closes the progress dialog
 * and logs the error.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

/**
 * Honor page error listener.
 */
class HonorErrorListener implements Response.ErrorListener {

    private final BrisaniaHonorActivity activity;

    HonorErrorListener(BrisaniaHonorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.showSuccessToast(activity, R.string.general_network_error);
        activity.dismissProgressDialog();
        error.printStackTrace();
    }
}
