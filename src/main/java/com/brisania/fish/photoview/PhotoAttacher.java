package com.brisania.fish.photoview;

import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pinch, drag and double-tap zoom on an ImageView, from the PhotoView library.
 */
public class PhotoAttacher extends PhotoViewAttacher {

    public PhotoAttacher(ImageView imageView) {
        // The library attaches its touch handling to the given view here.
        super(imageView);
    }
}
