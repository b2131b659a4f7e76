/*
 * Re-runs the order activity's setupActivity on every broadcast it receives; the intent's action
 * and extras are not read.
 */
package com.brisania.fish.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderBroadcastReceiver extends BroadcastReceiver {

    final BrisaniaOrderActivity activity;

    OrderBroadcastReceiver(BrisaniaOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setupActivity();
    }
}
