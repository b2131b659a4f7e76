package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class OtherMsgBackClickListener implements View.OnClickListener {
    final OtherMsgActivity activity;

    OtherMsgBackClickListener(OtherMsgActivity paramOtherMsgActivity) {
        this.activity = paramOtherMsgActivity;
    }

    public void onClick(View paramView) {
        // Debounced so a double tap does not finish twice.
        if (!ClickDebouncer.isRapidClick())
            this.activity.finish();
    }
}
