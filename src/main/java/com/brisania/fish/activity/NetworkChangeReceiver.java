/*
 * On a connectivity-change broadcast, it calls MainActivity.StartUpLoad when the broadcast carries
 * a NetworkInfo and getConnectedNetworkType returns a non-null value for it.
 */
package com.brisania.fish.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

class NetworkChangeReceiver extends BroadcastReceiver {
    final MainActivity activity;

    NetworkChangeReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "android.net.conn.CONNECTIVITY_CHANGE":
                // "networkInfo" is the key Android uses for
                // ConnectivityManager.EXTRA_NETWORK_INFO. A null extra skips the upload.
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
                if ((networkInfo != null) && (this.activity.getConnectedNetworkType(networkInfo) != null))
                    this.activity.StartUpLoad();
                break;
        }
    }
}
