/*
 * Binds one rounded picture tile for LimitedPicAdapter. showImage loads each URL through the
 * shared ImageLoader with the application's default display options.
 */
package com.brisania.fish.adapter;

import android.view.View;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

class LimitedPicViewHolder {

    private RoundedImageView pictureView;
    private ImageLoader imageLoader;
    final LimitedPicAdapter adapter;

    /**
     * Runs once per newly inflated row. It finds the picture view and tags the row with this
     * holder so that recycled rows can fetch it back.
     */
    LimitedPicViewHolder(LimitedPicAdapter adapter, View view) {
        this.adapter = adapter;
        this.imageLoader = ImageLoader.getInstance();
        this.pictureView = (RoundedImageView) view
                .findViewById(R.id.iv_limited_preview);
        // well set our tag
        view.setTag(this);

    }

    final void showImage(String url) {
        this.imageLoader.displayImage(url, this.pictureView,
                BrisaniaApplication.getDefaultOptions());
    }
}
