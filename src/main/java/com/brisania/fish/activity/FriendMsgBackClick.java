/*
 * Back button handler for the friend message screen: it finishes the screen unless ClickDebouncer
 * flags the click as rapid.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class FriendMsgBackClick implements android.view.View.OnClickListener {
    final FriendMsgActivity activity;

    FriendMsgBackClick(FriendMsgActivity friendMsgActivity) {
        activity = friendMsgActivity;
    }

    @Override
    public void onClick(View view) {
        if (!ClickDebouncer.isRapidClick()) {
            activity.finish();
        }
    }
}
