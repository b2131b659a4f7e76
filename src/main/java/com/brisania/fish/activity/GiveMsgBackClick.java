/*
 * Back button handler for the give message screen: it finishes the screen unless ClickDebouncer
 * flags the click as rapid.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class GiveMsgBackClick implements android.view.View.OnClickListener {
    final GiveMsgActivity activity;

    GiveMsgBackClick(GiveMsgActivity giveMsgActivity) {
        activity = giveMsgActivity;
    }

    @Override
    public void onClick(View view) {
        if (!ClickDebouncer.isRapidClick()) {
            activity.finish();
        }
    }
}
