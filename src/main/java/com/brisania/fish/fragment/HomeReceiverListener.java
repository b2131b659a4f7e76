/*
 * Broadcast handler on the home tab that reloads the feed through refreshData after a successful
 * login or a successful logout, so the feed is rebuilt whenever the user changes.
 */
package com.brisania.fish.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app-wide login/logout broadcast ("global_response"): the home feed is loaded again for the
 * new user.
 */
class HomeReceiverListener extends BroadcastReceiver {
    final HomeFragment fragment;

    HomeReceiverListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each case acts only when its own success flag is true; a missing code reads as 0, and
        // other codes are ignored.
        switch (intent.getIntExtra("global_response", 0)) {
            case 0:
                if (intent.getBooleanExtra("isLoginSuccess", false)) {
                    fragment.refreshData();
                }
                break;
            case 1:
                if (intent.getBooleanExtra("isLogoutSuccess", false)) {
                    fragment.refreshData();
                }
                break;
            default:
                break;
        }
    }
}
