package com.brisania.fish.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

class NetworkChangeReceiver extends BroadcastReceiver {
    final MainActivity activity;

    NetworkChangeReceiver(MainActivity paramMainActivity) {
        this.activity = paramMainActivity;
    }

    public void onReceive(Context paramContext, Intent paramIntent) {
        // Only the connectivity action is acted on. Any other action falls through the switch and
        // does nothing.
        switch (paramIntent.getAction()) {
            case "android.net.conn.CONNECTIVITY_CHANGE":
                NetworkInfo localNetworkInfo = (NetworkInfo) paramIntent.getParcelableExtra("networkInfo");
                // Upload starts only when the broadcast carries network info and MainActivity
                // reports a connected type for it. A missing extra is skipped rather than
                // dereferenced.
                if ((localNetworkInfo != null) && (this.activity.getConnectedNetworkType(localNetworkInfo) != null))
                    this.activity.StartUpLoad();
                break;
        }
    }
}
