/*
 * Plain holder for the views of one people_item row. PeopleListAdapter.getView fills and tags it,
 * and the follow and unfollow click listeners read its buttons.
 */
package com.brisania.fish.adapter;

import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import it.sephiroth.android.library.widget.HListView;

class PeopleItemHolder {
    final PeopleListAdapter adapter;

    RoundedImageView avatarView;
    TextView nameView;
    HListView medalList;
    TextView followButton;
    TextView unfollowButton;

    PeopleItemHolder(PeopleListAdapter adapter) {
        this.adapter = adapter;
    }
}
