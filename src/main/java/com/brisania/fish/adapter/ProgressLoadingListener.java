/*
 * Toggles one page's ProgressBar during an image load for LoopImagePagerAdapter. The bar is
 * visible when loading starts and invisible once the load completes, fails or is cancelled.
 */
package com.brisania.fish.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ProgressLoadingListener implements ImageLoadingListener {

    final LoopImagePagerAdapter adapter;
    final ProgressBar progressBar;

    ProgressLoadingListener(LoopImagePagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so the page does not
        // shift when the bar hides.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }
}
