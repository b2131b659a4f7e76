/*
 * Back button for the sell-detail form: it leaves at once when the phone, name and address fields
 * are all empty, otherwise it shows the exit confirmation popup centred on the root view.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.R;
import com.brisania.fish.util.ClickDebouncer;

class SellDetailBackClickListener implements View.OnClickListener {

    private final BrisaniaSellDetailActivity activity;

    SellDetailBackClickListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            // A single typed character in any of the three fields is enough to ask before leaving.
            if (activity.phoneInput.getText().length() == 0 &&
                    activity.nameInput.getText().length() == 0 &&
                    activity.addressInput.getText().length() == 0) {
                activity.finish();
            } else {
                activity.showCenterPopWindow(activity.exitPopupView, activity.findViewById(R.id.root_view));
            }
        }
    }
}
