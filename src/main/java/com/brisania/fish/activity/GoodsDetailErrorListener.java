/*
 * When loading goods details fails, prints the error, puts an empty GoodsEntity on the screen,
 * dismisses the progress dialog, shows a fixed toast and finishes the screen.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.entity.GoodsEntity;
import com.brisania.fish.notify.ToastUtil;

class GoodsDetailErrorListener implements Response.ErrorListener {
    final GoodsDetailActivity activity;

    GoodsDetailErrorListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        volleyerror.printStackTrace();
        // The empty entity replaces any old value, so code that reads goods before the screen
        // closes sees a non-null object.
        activity.goods = new GoodsEntity();
        activity.dismissProgressDialog();
        ToastUtil.showInfoToast(activity.context, "\u5546\u54C1\u4E0D\u5B58\u5728");
        activity.finish();
    }
}
