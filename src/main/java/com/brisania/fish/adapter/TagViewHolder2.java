/*
 * Loads a tag entity's image URL into a single image view with the application's banner display
 * options.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.widget.ImageView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.TagEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

class TagViewHolder2 {

    private ImageView imageView;

    private ImageLoader imageLoader;

    /**
     * Takes the global ImageLoader instance. The caller must set this holder as the view's tag.
     */
    TagViewHolder2(View view) {
        imageLoader = ImageLoader.getInstance();
        imageView = (ImageView) view.findViewById(R.id.image);
    }

    final void bind(TagEntity entity) {
        imageLoader.displayImage(entity.getTagUrl(), imageView, BrisaniaApplication.getBannerOptions());
    }

}
