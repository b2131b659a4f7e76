/*
 * Binds a group entity to a list row: a cover image loaded with a fixed size suffix and
 * placeholder options, the group name, and a viewer-count label built from the entity's view
 * count.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.GroupEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

class GroupViewHolder2 {

    private ImageView coverImage;

    private TextView nameView;

    private TextView viewCountView;

    private ImageLoader imageLoader;

    final GroupAdapter2 adapter;

    GroupViewHolder2(GroupAdapter2 adapter, View view) {
        this.adapter = adapter;
        imageLoader = ImageLoader.getInstance();
        coverImage = (ImageView) view.findViewById(R.id.cardCover);
        nameView = (TextView) view.findViewById(R.id.title);
        viewCountView = (TextView) view.findViewById(R.id.viewCount);
        // Storing the holder as the view's tag lets an adapter get it back when this view is
        // recycled.
        view.setTag(this);
    }

    final void bind(GroupEntity entity) {
        imageLoader.displayImage(String.format("%s%s", entity.getCoverUrl(), "/300x300"), coverImage,
                BrisaniaApplication.getPlaceholderOptions());
        nameView.setText(entity.getGroupName());
        // %s prints any value through its string form, so the count is followed directly by a
        // fixed suffix.
        viewCountView.setText(String.format("%s人观看", entity.getViewCount()));
    }

}
