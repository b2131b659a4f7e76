/*
 * Handles the follow button for one PeopleListAdapter row. A debounced tap sends a follow request
 * for that row's user, or opens the login screen when no user id is known.
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.BrisaniaLoginActivity;
import com.brisania.fish.entity.UserInfoPart;
import com.brisania.fish.util.ClickDebouncer;

class FollowClickListener2 implements View.OnClickListener {
    final PeopleListAdapter adapter;
    final PeopleItemHolder holder;
    final UserInfoPart userInfo;

    FollowClickListener2(PeopleListAdapter adapter,
            PeopleItemHolder holder,
            UserInfoPart userInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            // adapter.userId is re-read from preferences in getView, and 0 means no logged-in
            // user. Otherwise followUser runs with enabled true, and the holder's current buttons
            // are passed for the later toggle.
            if (adapter.userId != 0) {
                adapter.followUser(holder.followButton, holder.unfollowButton, userInfo, true);
            } else {
                Intent intent = new Intent(adapter.context, BrisaniaLoginActivity.class);
                adapter.context.startActivity(intent);
            }
        }
    }
}
