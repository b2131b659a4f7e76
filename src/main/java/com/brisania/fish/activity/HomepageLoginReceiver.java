/*
 * Listens for login and logout broadcasts and keeps the homepage's currentUid in step. The
 * "global_response" extra picks the case. A successful login reads the uid from preferences and
 * reloads user info with refreshAll set. A successful logout resets currentUid to 0.
 */
package com.brisania.fish.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brisania.fish.util.PrefsUtils;

/**
 * Homepage login/logout broadcast receiver.
 */
class HomepageLoginReceiver extends BroadcastReceiver {

    private final BrisaniaHomepageActivity activity;

    HomepageLoginReceiver(BrisaniaHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without "global_response" defaults to 0 and is treated as a login event.
        int responseCode = intent.getIntExtra("global_response",
                0);
        switch (responseCode) {
        case 0: {
            boolean isLoginSuccess = intent.getBooleanExtra("isLoginSuccess",
                    false);
            // A missing flag defaults to false, so the broadcast then changes nothing.
            if (isLoginSuccess) {
                activity.currentUid = PrefsUtils.getLong3(context, "uid");
                // Passing true makes UserInfoResponseListener refresh topics, follows and fans,
                // not just the current tab.
                activity.loadUserInfo(true);
            }
            break;
        }
        case 1: {
            boolean isLogoutSuccess = intent.getBooleanExtra(
                    "isLogoutSuccess", false);
            if (isLogoutSuccess) {
                // Codes other than 0 and 1 match no case and are ignored.
                activity.currentUid = 0L;
            }
            break;
        }
        }
    }
}
