/*
 * Retries one photo page on tap. It hides the retry text and asks PhotoPagerAdapter2 to reload the
 * address at the stored position, with the image view's current drawable as the loading
 * placeholder.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RetryLoadClickListener implements View.OnClickListener {

    final PhotoPagerAdapter2 adapter;
    final TextView textView;
    final int position;
    final ImageView imageView;
    final ImageView thumbView;

    RetryLoadClickListener(PhotoPagerAdapter2 adapter, TextView textView, int position,
            ImageView imageView, ImageView thumbView) {
        this.adapter = adapter;
        this.textView = textView;
        this.position = position;
        this.imageView = imageView;
        this.thumbView = thumbView;
    }

    @Override
    public void onClick(View view) {
        textView.setVisibility(View.GONE);
        // images.get(position) gives the address without the "/400x400" suffix that the first
        // attempt added.
        adapter.loadImageWithPlaceholder(adapter.images.get(position), imageView, thumbView,
                imageView.getDrawable());
    }
}
