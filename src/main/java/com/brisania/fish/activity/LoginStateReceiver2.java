/*
 * Keeps the sell-detail screen's userId in step with login and logout broadcasts; the
 * global_response extra picks which success flag is read.
 */
package com.brisania.fish.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brisania.fish.util.PrefsUtils;

class LoginStateReceiver2 extends BroadcastReceiver {

    private final BrisaniaSellDetailActivity activity;

    LoginStateReceiver2(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 0, so such an intent is read as a login result.
        int state = intent.getIntExtra("global_response", 0);
        switch (state) {
            case 0:
                boolean isLoginSuccess = intent.getBooleanExtra("isLoginSuccess", false);
                if (isLoginSuccess) {
                    // The id is reloaded from the stored uid preference rather than taken from the
                    // intent.
                    activity.userId = PrefsUtils.getLong3(activity, "uid");
                }
                break;
            case 1:
                boolean isLogoutSuccess = intent.getBooleanExtra("isLogoutSuccess", false);
                if (isLogoutSuccess) {
                    // A userId of 0 is what the buy button treats as logged out, sending the next
                    // purchase attempt to login.
                    activity.userId = 0;
                }
                break;
            default:
                break;
        }
    }
}
