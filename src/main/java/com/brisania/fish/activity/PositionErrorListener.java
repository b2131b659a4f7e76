/*
 * Error handler for add-position requests: it logs the error, closes the progress dialog, then
 * shows the network-error toast, leaving the form as it was.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class PositionErrorListener implements Response.ErrorListener {
    final BrisaniaAddPositionActivity activity;

    PositionErrorListener(BrisaniaAddPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        this.activity.dismissProgressDialog();
        ToastUtil.showSuccessToast(this.activity.context, R.string.network_error);
    }
}
