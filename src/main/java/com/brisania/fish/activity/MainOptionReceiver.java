/*
 * Receives MainActivity broadcasts and acts on their "Option" string extra. "UAvatar" and
 * "noAvatar" both call fetchFeedbackUnreadCount, and "Message" calls checkMessages. A missing or
 * unknown option does nothing.
 */
package com.brisania.fish.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainOptionReceiver extends BroadcastReceiver {
    final MainActivity activity;

    MainOptionReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onReceive(Context context, Intent intent) {
        // This null check is needed because a switch on a null String throws NullPointerException.
        if (intent.getStringExtra("Option") != null)
            switch (intent.getStringExtra("Option")) {
                case "UAvatar": {
                    this.activity.fetchFeedbackUnreadCount();
                    break;
                }
                case "noAvatar": {
                    this.activity.fetchFeedbackUnreadCount();
                    break;
                }
                case "Message": {
                    this.activity.checkMessages();
                    break;
                }
            }
    }
}
