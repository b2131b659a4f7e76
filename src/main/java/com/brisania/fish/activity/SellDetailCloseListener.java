/*
 * Close-button handler for the sell detail pop-up: it ignores taps that follow too quickly and
 * otherwise dismisses the pop-up window.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class SellDetailCloseListener implements View.OnClickListener {
    final BrisaniaSellDetailActivity activity;

    SellDetailCloseListener(final BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(final View view) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        activity.dismissPopWindow();
    }
}
