/*
 * Handles a tap on a row's unfollow button the same way the follow listener does, but sends the
 * request with enabled set to false. Without a stored user id it opens the login screen instead.
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.BrisaniaLoginActivity;
import com.brisania.fish.util.ClickDebouncer;

class UnfollowClickListener implements View.OnClickListener {

    final long userId;

    final UserViewHolder holder;

    final UserFollowAdapter adapter;

    UnfollowClickListener(UserFollowAdapter adapter, UserViewHolder holder, long userId) {
        this.adapter = adapter;
        this.holder = holder;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickDebouncer reports as rapid do nothing.
        if (!ClickDebouncer.isRapidClick()) {
            if (0 != adapter.userId) {
                adapter.followUser(holder.followButton, holder.unfollowButton, userId, false);
            } else {
                Intent intent = new Intent(adapter.context, BrisaniaLoginActivity.class);
                adapter.context.startActivity(intent);
            }
        }
    }

}
