/*
 * Broadcast handler for login state on the Friend tab. A successful login calls checkMessages to
 * fetch the unread count again, a successful logout hides the unread badge, and any other code is
 * ignored.
 */
package com.brisania.fish.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The app-wide login/logout broadcast ("global_response"): after a login the unread count is
 * fetched, after a logout the badge goes.
 */
class FishFriendReceiverListener extends BroadcastReceiver {
    final FishFriendFragment fragment;

    FishFriendReceiverListener(FishFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 0, the login case, and still needs isLoginSuccess to be true
        // to act; codes other than 0 and 1 fall to default.
        switch (intent.getIntExtra("global_response", 0)) {
            case 0:
                if (intent.getBooleanExtra("isLoginSuccess", false)) {
                    fragment.checkMessages();
                }
                break;
            case 1:
                if (intent.getBooleanExtra("isLogoutSuccess", false)) {
                    fragment.unreadBadge.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
