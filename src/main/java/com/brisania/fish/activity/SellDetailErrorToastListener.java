/*
 * Volley error callback for a sell-detail request that only shows the network-error string; unlike
 * the gift-detail handler it neither prints the error nor closes the progress dialog.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class SellDetailErrorToastListener implements Response.ErrorListener {

    private final BrisaniaSellDetailActivity activity;

    SellDetailErrorToastListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.showSuccessToast(activity.context, R.string.network_error);
    }
}
