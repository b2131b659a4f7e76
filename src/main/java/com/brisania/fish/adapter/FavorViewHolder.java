/*
 * Caches the avatar view of one favour row and fills it with the user's avatar through the shared
 * ImageLoader, using the application's thumbnail options.
 */
package com.brisania.fish.adapter;

import android.view.View;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.DiaryFavorsEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

class FavorViewHolder {

    final FavorAdapter adapter;
    private RoundedImageView avatar;
    private ImageLoader imageLoader;

    FavorViewHolder(FavorAdapter adapter, View view) {
        this.adapter = adapter;
        imageLoader = ImageLoader.getInstance();
        avatar = (RoundedImageView) view.findViewById(R.id.image_favor);
        // Storing itself as the view tag lets FavorAdapter.getView fetch this holder back from a
        // recycled view.
        view.setTag(this);
    }

    final void bind(DiaryFavorsEntity entity) {
        imageLoader.displayImage(entity.getUserAvatorUrl(), avatar,
                BrisaniaApplication.getThumbOptions());
    }
}
