/*
 * Drives a rotating indicator during the retry load started by
 * PhotoPagerAdapter2.loadImageWithPlaceholder. When loading starts it shows the indicator view and
 * runs the adapter's rotateAnimation on it. Every outcome stops the animation and hides the view.
 * Failure and completion also call update on the PhotoAttacher bound to the photo view.
 */
package com.brisania.fish.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.brisania.fish.photoview.PhotoAttacher;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PhotoFirstLoadListener implements ImageLoadingListener {

    final PhotoPagerAdapter2 adapter;
    final ImageView imageView;
    final PhotoAttacher photoHelper;

    PhotoFirstLoadListener(PhotoPagerAdapter2 adapter, ImageView imageView, PhotoAttacher photoHelper) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.photoHelper = photoHelper;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        imageView.setVisibility(View.VISIBLE);
        // The animation is read from the adapter when loading starts, so it is whichever instance
        // instantiateItem created most recently.
        imageView.startAnimation(adapter.rotateAnimation);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        imageView.clearAnimation();
        imageView.setVisibility(View.GONE);
        photoHelper.update();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        imageView.clearAnimation();
        imageView.setVisibility(View.GONE);
        photoHelper.update();
    }

    /**
     * Cancellation hides the indicator but skips photoHelper.update, unlike failure and
     * completion.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        imageView.clearAnimation();
        imageView.setVisibility(View.GONE);
    }
}
