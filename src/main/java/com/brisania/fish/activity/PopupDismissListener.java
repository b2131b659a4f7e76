/*
 * Handles the pay options popup. Closing or dismissing it finishes the goods detail screen, and
 * opening orders starts the order screen and then finishes. A pay request starts payment again for
 * the stored order.
 */
package com.brisania.fish.activity;

import android.content.Intent;

import com.brisania.fish.widget.PayOptionsListener;

class PopupDismissListener implements PayOptionsListener {
    final GoodsDetailActivity activity;

    PopupDismissListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }

    @Override
    public void onDismiss() {
        activity.finish();
    }

    @Override
    public void onOrdersOpened() {
        Intent intent = new Intent(activity.context, BrisaniaOrderActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onPayRequested() {
        // payType 1 uses payOrder and 2 uses onPayOrder, the same two methods BuySuccessListener
        // picks for alipay and wxpay; any other value does nothing.
        if (activity.payType == 1) {
            activity.payOrder(activity.order);
        } else
        if (activity.payType == 2) {
            activity.onPayOrder(activity.order);
            return;
        }
    }
}
