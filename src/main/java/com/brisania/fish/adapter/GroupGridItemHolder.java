/*
 * Caches the child views of one grid cell and fills them from a GroupEntity. The constructor looks
 * up each view once and tags the root view with this holder, which GroupGridAdapter.getView relies
 * on to reuse cells. bind is then called for every position the cell shows.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

class GroupGridItemHolder {
    final GroupGridAdapter adapter;

    private RoundedImageView coverView;
    private ImageView iconView;
    private TextView nameView;
    private TextView memberCountView;
    private TextView topicCountView;
    private ImageLoader imageLoader;

    GroupGridItemHolder(GroupGridAdapter adapter, View v) {
        this.adapter = adapter;
        imageLoader = ImageLoader.getInstance();
        coverView = (RoundedImageView) v.findViewById(R.id.coverView);
        iconView = (ImageView) v.findViewById(R.id.iconView);
        nameView = (TextView) v.findViewById(R.id.nameView);
        memberCountView = (TextView) v.findViewById(R.id.memberCountView);
        topicCountView = (TextView) v.findViewById(R.id.topicCountView);
        v.setTag(this);
    }

    final void bind(GroupEntity group) {
        // The cover URL always gets a "/300x300" suffix, with no http check, and loads with the
        // placeholder options. The icon loads unchanged with the banner options.
        imageLoader
                .displayImage(String.format("%s/300x300", group.getCoverUrl()), coverView, BrisaniaApplication.getPlaceholderOptions());
        imageLoader.displayImage(group.getIconUrl(),
                iconView, BrisaniaApplication.getBannerOptions());
        nameView.setText(group.getGroupName());
        // User and topic counts pass through formatTenThousands before the label text is appended.
        memberCountView.setText(String.format("%s成员", BrisaniaHelper.formatTenThousands(group.getUserCount())));
        topicCountView.setText(String.format("%s帖子", BrisaniaHelper.formatTenThousands(group.getTopicCount())));
    }
}
