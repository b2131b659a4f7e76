/*
 * Broadcast receiver that reloads BrisaniaMyFragment data after a login or logout result. The
 * global_response extra picks the case and defaults to 0, the login case, when it is absent. Only
 * a true success flag for that case calls initData; other codes and failed attempts are ignored.
 */
package com.brisania.fish.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyFragmentLoginReceiver extends BroadcastReceiver {
    final BrisaniaMyFragment fragment;

    MyFragmentLoginReceiver(BrisaniaMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int response = intent.getIntExtra("global_response", 0);
        switch (response) {
            case 0:
                boolean isLoginSuccess = intent.getBooleanExtra("isLoginSuccess", false);
                if (isLoginSuccess) {
                    fragment.initData();
                }
                break;
            case 1:
                boolean isLogoutSuccess = intent.getBooleanExtra("isLogoutSuccess", false);
                if (isLogoutSuccess) {
                    fragment.initData();
                }
                break;
            default:
                break;
        }
    }
}
