/*
 * Caches the child views of one group list row and fills them from a GroupEntity, in the same way
 * as GroupGridItemHolder, with an added horizontal strip of the group's tags. The constructor tags
 * the row view with this holder so GroupListAdapter can reuse it, and bind runs for each position
 * shown.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.view.HListVIewWithoutOnItemClick;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

class GroupItemHolder {
    /**
     * Kept for its context, which the TagAdapter built in bind needs.
     */
    final GroupListAdapter adapter;

    private RoundedImageView coverView;
    private ImageView iconView;
    private TextView nameView;
    private TextView memberCountView;
    private TextView topicCountView;
    private HListVIewWithoutOnItemClick tagList;
    private ImageLoader imageLoader;

    GroupItemHolder(GroupListAdapter adapter, View v) {
        this.adapter = adapter;
        imageLoader = ImageLoader.getInstance();
        coverView = (RoundedImageView) v.findViewById(R.id.coverView);
        iconView = (ImageView) v.findViewById(R.id.iconView);
        nameView = (TextView) v.findViewById(R.id.nameView);
        memberCountView = (TextView) v.findViewById(R.id.memberCountView);
        topicCountView = (TextView) v.findViewById(R.id.topicCountView);
        tagList = (HListVIewWithoutOnItemClick) v.findViewById(R.id.tagList);
        v.setTag(this);
    }

    final void bind(GroupEntity group) {
        // The cover request always asks for the "/300x300" form of the URL.
        imageLoader.displayImage(String.format("%s/300x300", group.getCoverUrl()),
                coverView, BrisaniaApplication.getPlaceholderOptions());
        imageLoader.displayImage(group.getIconUrl(), iconView, BrisaniaApplication.getBannerOptions());
        nameView.setText(group.getGroupName());
        memberCountView.setText(String.format("%s成员", BrisaniaHelper.formatTenThousands(group.getUserCount())));
        topicCountView.setText(String.format("%s帖子", BrisaniaHelper.formatTenThousands(group.getTopicCount())));

        // A null or empty tag list hides the strip with GONE, so it takes no space. Otherwise a
        // new TagAdapter is set on every bind, so a recycled row never keeps the previous group's
        // tags.
        if (group.getGroupTags() != null && group.getGroupTags().size() > 0) {
            tagList.setVisibility(View.VISIBLE);
            tagList.setAdapter(new TagAdapter(adapter.context, group.getGroupTags()));
        } else {
            tagList.setVisibility(View.GONE);
        }
    }
}
