/*
 * Broadcast handler that keeps the fish page's userId in step with login state: a login reads the
 * stored uid and sets the page up again, and a logout resets the id to 0.
 */
package com.brisania.fish.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brisania.fish.util.PrefsUtils;

/**
 * On the login broadcast the page loads the new user's fishing info; on logout it forgets the user.
 */
class BrisaniaFishLoginReceiver extends BroadcastReceiver {

    final BrisaniaFishFragment fragment;

    BrisaniaFishLoginReceiver(final BrisaniaFishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "global_response" extra reads as 0 and takes the login branch, which still
        // does nothing unless isLoginSuccess is true.
        switch (intent.getIntExtra("global_response", 0)) {
        case 0:
            if (intent.getBooleanExtra("isLoginSuccess", false)) {
                // userId is set first, so it already holds the new id when setupActivity runs.
                fragment.userId = PrefsUtils.getLong3(context, "uid");
                fragment.setupActivity();
            }
            break;
        case 1:
            if (intent.getBooleanExtra("isLogoutSuccess", false)) {
                fragment.userId = 0;
            }
            break;
        }
    }
}
