/*
 * Holds the image and check views of one gallery tile so recycled tiles skip view lookups.
 */
package com.brisania.fish.adapter;

import android.widget.TextView;

import com.brisania.fish.view.BrisaniaImageView;

public class GalleryItemHolder {
    public BrisaniaImageView image;
    public TextView checkBox;
}
