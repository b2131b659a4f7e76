/*
 * Raises the purchase quantity by one while it stays below the goods' remaining stock, refreshing
 * the same labels as the decrease button; at the limit it only shows a toast.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.notify.ToastUtil;

class QuantityIncreaseListener implements View.OnClickListener {

    private final BrisaniaSellDetailActivity activity;

    QuantityIncreaseListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            // With remain 5 and quantity 5 the toast shows and nothing changes; with quantity 4 it
            // becomes 5.
            if (activity.quantity >= (activity.goods.getRemain())) {
                ToastUtil.showInfoToast(activity.context, "商品余额不足");
            } else {
                activity.quantity++;
                activity.quantityText.setText("" + activity.quantity);
                activity.totalCountText.setText("共" + activity.quantity + "件");
                activity.totalPriceText.setText("￥" + (activity.goods.getPrice()
                        * activity.goods.getDiscount() * activity.quantity));
            }
        }
    }
}
