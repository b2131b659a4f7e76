/*
 * Lowers the purchase quantity by one, never below 1, and refreshes the quantity, item-count and
 * total-price labels.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class QuantityDecreaseListener implements View.OnClickListener {

    private final BrisaniaSellDetailActivity activity;

    QuantityDecreaseListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            if (activity.quantity > 1) {
                activity.quantity--;
            }
            // The labels refresh even when the quantity is already 1 and did not change.
            activity.quantityText.setText("" + activity.quantity);
            activity.totalCountText.setText("共" + activity.quantity + "件");
            // Total is price × discount × quantity; price 100, discount 0.8 and quantity 2 gives
            // 160.
            activity.totalPriceText.setText("￥" + (activity.goods.getPrice()
                    * activity.goods.getDiscount() * activity.quantity));
        }
    }
}
