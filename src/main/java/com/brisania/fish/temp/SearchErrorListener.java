/*
 * Handles a failed search request from Volley. It prints the error and shows the same
 * network-failure toast that the response listener shows when parsing fails.
 */
package com.brisania.fish.temp;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class SearchErrorListener implements Response.ErrorListener {

    final TempFishPositionActivity activity;

    SearchErrorListener(TempFishPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showInfoToast(activity.context, "搜索失败，请检查网络");
    }
}
