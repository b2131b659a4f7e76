/*
 * Volley error callback for the gift-detail request: it prints the failure, shows the
 * network-error string and closes the progress dialog so the screen is not left blocked.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class GiftDetailErrorListener implements Response.ErrorListener {

    private final BrisaniaSellDetailActivity activity;

    GiftDetailErrorListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(activity.context, R.string.network_error);
        activity.dismissProgressDialog();
    }
}
