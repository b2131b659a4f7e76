/*
 * Runs when the fishing point detail request fails. It binds an empty FishPointEntity so the
 * screen still renders, then logs, closes the progress dialog and toasts the use_asset string.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.notify.ToastUtil;

class PositionDetailErrorListener implements Response.ErrorListener {
    final BrisaniaPositionDetailActivity activity;

    PositionDetailErrorListener(final BrisaniaPositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        // A fresh entity instead of null keeps point non-null for bindData and for later share or
        // navigation taps.
        activity.point = new FishPointEntity();
        activity.bindData();
        error.printStackTrace();
        activity.dismissProgressDialog();
        ToastUtil.showSuccessToast(activity, R.string.use_asset);
    }
}
