/*
 * Handles a failed request from the phone input screen: it closes the progress dialog and shows a
 * network error toast.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

/**
 * Error listener for input phone operations.
 */
class InputPhoneErrorListener implements Response.ErrorListener {
    private final BrisaniaInputPhoneActivity activity;

    InputPhoneErrorListener(BrisaniaInputPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgressDialog();
        // The error itself is neither logged nor shown; every failure gives the same message.
        ToastUtil.showSuccessToast(activity, R.string.general_network_error);
    }
}
