/*
 * Picks balance as the payment method: it saves that setting through the sell-detail screen and
 * closes the payment popup, ignoring rapid repeat taps.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class SellDetailBalancePayListener implements View.OnClickListener {

    private final BrisaniaSellDetailActivity activity;

    SellDetailBalancePayListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            activity.savePaymentSetting("balance");
            activity.popupWindow.dismiss();
        }
    }
}
