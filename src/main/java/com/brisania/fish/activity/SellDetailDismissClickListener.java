/*
 * Dismisses the sell-detail screen's shared popupWindow on tap, ignoring any taps that
 * ClickDebouncer reports as coming too rapidly.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class SellDetailDismissClickListener implements View.OnClickListener {

    private final BrisaniaSellDetailActivity activity;

    SellDetailDismissClickListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            activity.popupWindow.dismiss();
        }
    }
}
