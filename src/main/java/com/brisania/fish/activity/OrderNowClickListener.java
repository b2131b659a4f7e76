/*
 * Opens the order screen from the sell-detail popup and then dismisses that popup; rapid repeat
 * taps are ignored through ClickDebouncer.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class OrderNowClickListener implements View.OnClickListener {

    private final BrisaniaSellDetailActivity activity;

    OrderNowClickListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            Intent intent = new Intent(activity, BrisaniaOrderActivity.class);
            activity.startActivity(intent);
            // The popup is dismissed only after the order screen is started, so it is not left
            // open behind the new screen.
            activity.popupWindow.dismiss();
        }
    }
}
