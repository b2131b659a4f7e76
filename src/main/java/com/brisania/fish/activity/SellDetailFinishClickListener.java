/*
 * Finishes the sell-detail screen on tap without checking the form fields, ignoring taps that
 * ClickDebouncer reports as too rapid.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class SellDetailFinishClickListener implements View.OnClickListener {

    private final BrisaniaSellDetailActivity activity;

    SellDetailFinishClickListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            activity.finish();
        }
    }
}
