/*
 * Handles a failed buy request from the goods detail screen by showing a toast for resource id
 * 0x7f070039 in the screen's context; nothing else on the screen changes.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class BuyErrorListener implements Response.ErrorListener {
    final GoodsDetailActivity activity;

    BuyErrorListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        ToastUtil.showSuccessToast(activity.context, 0x7f070039);
    }
}
