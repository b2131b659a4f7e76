/*
 * Calls update on a page's PhotoAttacher when its image load completes or fails, so the attacher
 * works with whatever the image view now holds. Start and cancel events do nothing.
 */
package com.brisania.fish.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.brisania.fish.photoview.PhotoAttacher;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PhotoLoadingListener implements ImageLoadingListener {
    final PhotoPagerAdapter adapter;
    /**
     * Attacher created for the same image view whose load this listener follows.
     */
    final PhotoAttacher photoHelper;

    PhotoLoadingListener(PhotoPagerAdapter adapter, PhotoAttacher photoHelper) {
        this.adapter = adapter;
        this.photoHelper = photoHelper;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        photoHelper.update();
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        photoHelper.update();
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
