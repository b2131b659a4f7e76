/*
 * Reports payment outcomes to the goods detail screen: success and failure call updatePayState
 * with true or false, and the confirming state is ignored.
 */
package com.brisania.fish.activity;

import com.brisania.fish.notify.PayListener;

class PayResultListener implements PayListener {
    final GoodsDetailActivity activity;

    PayResultListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    @Override
    public void onPayConfirming() {
    }

    @Override
    public void onPayFailed() {
        activity.updatePayState(false);
    }

    @Override
    public void onPaySuccess() {
        activity.updatePayState(true);
    }
}
