package com.brisania.fish.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The in-app message signal ("BrisaniaMessage" with Option "Message"): the unread count is
 * fetched again.
 */
class FishFriendMessageReceiver extends BroadcastReceiver {
    final FishFriendFragment fragment;

    FishFriendMessageReceiver(FishFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant comes first, so a missing "Option" extra (null) is ignored instead of
        // throwing.
        if ("Message".equals(intent.getStringExtra("Option"))) {
            fragment.checkMessages();
        }
    }
}
