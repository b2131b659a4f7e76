/*
 * Closes the sell-detail screen's shared popupWindow from a sheet's close button, ignoring taps
 * that ClickDebouncer reports as too rapid.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class SellDetailSheetCloseListener implements View.OnClickListener {

    private final BrisaniaSellDetailActivity activity;

    SellDetailSheetCloseListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            activity.popupWindow.dismiss();
        }
    }
}
