/*
 * Handles a broadcast whose "item" extra is "weChatLogin" or "binding": it loads the stored "uid"
 * into the login activity and finishes login there. A null, empty or other item is ignored.
 */
package com.brisania.fish.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brisania.fish.util.PrefsUtils;

class LoginBroadcastReceiver extends BroadcastReceiver {

    final BrisaniaLoginActivity activity;

    LoginBroadcastReceiver(BrisaniaLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String item = intent.getStringExtra("item");
        if (item != null && item.length() > 0) {
            switch (item) {
                case "weChatLogin":
                    // If no "uid" entry exists, the id falls back to 0L and onLoginSuccess still
                    // runs; the "binding" case below does the same.
                    activity.userId = PrefsUtils.getLong2(context, "uid", 0L);
                    activity.onLoginSuccess();
                    break;
                case "binding":
                    activity.userId = PrefsUtils.getLong2(context, "uid", 0L);
                    activity.onLoginSuccess();
                    break;
                default:
                    break;
            }
        }
    }
}
