/*
 * Closes the sell-detail screen's shared popupWindow when this close button is tapped, ignoring
 * taps that ClickDebouncer reports as too rapid.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class SellDetailCloseClickListener implements View.OnClickListener {

    private final BrisaniaSellDetailActivity activity;

    SellDetailCloseClickListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            activity.popupWindow.dismiss();
        }
    }
}
