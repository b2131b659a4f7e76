/*
 * Sizes a group card to (screen width minus 20 dp) divided by 1.5, with a 16:9 shape. bind then
 * fills the card with the group's cover and name.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.GroupEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.xutils.common.util.DensityUtil;

class GroupCardHolder {

    private RoundedImageView coverImage;

    private TextView nameView;

    final GroupHAdapter adapter;

    private ImageLoader imageLoader;

    GroupCardHolder(GroupHAdapter adapter, View view) {
        this.adapter = adapter;
        imageLoader = ImageLoader.getInstance();
        coverImage = (RoundedImageView) view.findViewById(R.id.cardCover);
        nameView = (TextView) view.findViewById(R.id.title);
        // Example: a 1080 px screen where 20 dp is 60 px gives (1080 - 60) / 1.5 = 680 px wide,
        // then 9 * 680 / 16 = 382 px tall.
        int cardWidth = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dip2px(20)) / 1.5);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.width != cardWidth) {
            lp.width = cardWidth;
        }
        lp.height = 9 * cardWidth / 16;
        view.setTag(this);
    }

    final void bind(GroupEntity entity) {
        // A fixed size suffix is appended to the cover URL before it is loaded with placeholder
        // options.
        imageLoader.displayImage(String.format("%s%s", entity.getCoverUrl(), "/300x300"), coverImage,
                BrisaniaApplication.getPlaceholderOptions());
        nameView.setText(entity.getGroupName());
    }

}
