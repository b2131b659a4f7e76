/*
 * Refreshes the video detail screen when a broadcast reports a successful login or logout; failed
 * attempts change nothing.
 */
package com.brisania.fish.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VideoDetailLoginReceiver extends BroadcastReceiver {

    final VideoDetailActivity activity;

    VideoDetailLoginReceiver(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 0 is also the default when the extra is missing, so that case reads isLoginSuccess. 1
        // reads isLogoutSuccess, and any other value is ignored.
        int ruquest = intent.getIntExtra("global_response", 0);
        switch (ruquest) {
        case 0:
            boolean loginSuccess = intent.getBooleanExtra("isLoginSuccess",
                    false);
            if (loginSuccess) {
                activity.refresh();
            }
            break;
        case 1:
            boolean logoutSuccess = intent.getBooleanExtra("isLogoutSuccess",
                    false);
            if (logoutSuccess) {
                activity.refresh();
            }
            break;
        }
    }
}
