/*
 * Finishes OtherMsgActivity when its back button is tapped, unless ClickDebouncer reports a rapid
 * repeat click.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class OtherMsgBackClickListener implements View.OnClickListener {
    final OtherMsgActivity activity;

    OtherMsgBackClickListener(OtherMsgActivity otherMsgActivity) {
        this.activity = otherMsgActivity;
    }

    public void onClick(View view) {
        if (!ClickDebouncer.isRapidClick())
            this.activity.finish();
    }
}
