/*
 * Broadcast receiver that refreshes the user info on BrisaniaMyFragment when the intent's Option
 * extra equals FRESH. A missing extra is tested first, so equals is never called on null.
 */
package com.brisania.fish.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyFragmentRefreshReceiver extends BroadcastReceiver {
    final BrisaniaMyFragment fragment;

    MyFragmentRefreshReceiver(BrisaniaMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getStringExtra("Option") != null
                && intent.getStringExtra("Option")
                .equals("FRESH")) {
            fragment.refreshUserInfo();
        }
    }
}
