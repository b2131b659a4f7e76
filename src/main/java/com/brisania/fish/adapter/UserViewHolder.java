/*
 * Holds the widgets of a user list row. UserFollowAdapter.getView fills the fields, and the follow
 * listeners read the two button fields.
 */
package com.brisania.fish.adapter;

import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import it.sephiroth.android.library.widget.HListView;

class UserViewHolder {

    TextView countView;

    TextView lastSeenView;

    TextView nicknameView;

    TextView followButton;

    TextView unfollowButton;

    RoundedImageView avatar;

    HListView medalList;

    final UserFollowAdapter adapter;

    UserViewHolder(UserFollowAdapter adapter) {
        this.adapter = adapter;
    }

}
