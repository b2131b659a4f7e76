/*
 * When a request from the choose-position screen fails, it logs the error and shows the
 * network-error toast; it changes no progress dialog or list state.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class NearbyPositionErrorListener implements Response.ErrorListener {
    final BrisaniaChoosePositionActivity activity;

    NearbyPositionErrorListener(BrisaniaChoosePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(this.activity.context, R.string.network_error);
    }
}
