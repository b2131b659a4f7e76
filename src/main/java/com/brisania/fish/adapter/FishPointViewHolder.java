/*
 * Caches one fishing spot row's views and fills them. The row shows comma-separated tags in a
 * horizontal list, the address, an optional distance, the logo, the name with a fallback, and a
 * selection mark.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.view.HListVIewWithoutOnItemClick;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;

class FishPointViewHolder {

    private RoundedImageView logoImage;
    private TextView nameText;
    private TextView distanceText;
    private TextView addressText;
    private ImageView selectedIcon;
    private HListVIewWithoutOnItemClick tagList;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    FishPointViewHolder(View view) {
        logoImage = (RoundedImageView) view.findViewById(R.id.ivLogo);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        distanceText = (TextView) view.findViewById(R.id.tv_distance);
        addressText = (TextView) view.findViewById(R.id.tv_address);
        selectedIcon = (ImageView) view.findViewById(R.id.iv_selected);
        tagList = (HListVIewWithoutOnItemClick) view.findViewById(R.id.tagList);
    }

    final void bind(Context context, FishPointEntity point, boolean showDistance) {
        // INVISIBLE rather than GONE keeps the tag strip's space, so rows with and without tags
        // share the same layout.
        if (TextUtils.isEmpty(point.getTags())) {
            tagList.setVisibility(View.INVISIBLE);
        } else {
            tagList.setVisibility(View.VISIBLE);
            ArrayList<String> tags = new ArrayList<String>();
            // Tags are split on commas without trimming, so "a, b" becomes "a" and " b". A fresh
            // TagListAdapter is built on every bind.
            Collections.addAll(tags, point.getTags().split(","));
            TagListAdapter adapter = new TagListAdapter(context, tags);
            tagList.setAdapter(adapter);
        }
        addressText.setText(point.getAddress());
        if (showDistance) {
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(BrisaniaHelper.formatDistance(point.getDistance()));
        } else {
            distanceText.setVisibility(View.GONE);
        }

        imageLoader.displayImage(
                point.getLogoUrl(), 
                logoImage, 
                BrisaniaApplication.getDefaultOptions()
        );
        // A null name shows a fixed fallback label meaning "mysterious fishing spot". An empty
        // name is shown as it is.
        if (point.getName() != null) {
            nameText.setText(point.getName());
        } else {
            nameText.setText("神秘钓场");
        }
        
        // The selection mark also uses INVISIBLE, so the row's layout does not shift when the
        // selection changes.
        if (point.isSelected()) {
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            selectedIcon.setVisibility(View.INVISIBLE);
        }
    }
}
