/*
 * Back-button handler for the sell detail pop-up: rapid repeats are dropped through
 * ClickDebouncer, and otherwise the activity's pop-up window is closed.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class SellDetailBackListener implements View.OnClickListener {
    final BrisaniaSellDetailActivity activity;

    SellDetailBackListener(final BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        activity.dismissPopWindow();
    }


}
