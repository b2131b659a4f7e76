/*
 * Handles the unfollow button for one PeopleListAdapter row. It mirrors FollowClickListener2 and
 * differs only in passing enabled false to followUser.
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.BrisaniaLoginActivity;
import com.brisania.fish.entity.UserInfoPart;
import com.brisania.fish.util.ClickDebouncer;

class UnfollowClickListener2 implements View.OnClickListener {
    final PeopleListAdapter adapter;
    final PeopleItemHolder holder;
    final UserInfoPart userInfo;

    UnfollowClickListener2(
            PeopleListAdapter adapter,
            PeopleItemHolder holder,
            UserInfoPart userInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored. With no logged-in user (userId 0), the login screen opens
        // instead of a request being sent, and the row's buttons are left as they are.
        if (!ClickDebouncer.isRapidClick()) {
            if (adapter.userId != 0) {
                adapter.followUser(holder.followButton, holder.unfollowButton, userInfo, false);
            } else {
                Intent intent = new Intent(adapter.context, BrisaniaLoginActivity.class);
                adapter.context.startActivity(intent);
            }
        }
    }
}
