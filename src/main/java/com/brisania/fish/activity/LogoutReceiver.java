/*
 * Broadcast receiver through which MainActivity follows login state. The "global_response" code
 * picks the case, and the matching success flag must also be true before anything happens. A
 * successful login starts the unread message and feedback checks, and a successful logout hides
 * both badges.
 */
package com.brisania.fish.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The app-wide login/logout broadcast ("global_response"): after a login the unread counts are
 * fetched, after a logout the badges go.
 */
class LogoutReceiver extends BroadcastReceiver {
    final MainActivity activity;

    LogoutReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An absent code reads as 0, the login case; any value other than 0 or 1 is ignored.
        switch (intent.getIntExtra("global_response", 0)) {
            case 0:
                if (intent.getBooleanExtra("isLoginSuccess", false)) {
                    activity.checkMessages();
                    activity.fetchFeedbackUnreadCount();
                }
                break;
            case 1:
                if (intent.getBooleanExtra("isLogoutSuccess", false)) {
                    activity.messageBadge.setVisibility(View.GONE);
                    activity.unreadBadge.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
