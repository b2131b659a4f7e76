/*
 * Caches the icon view of one medal preview cell for reuse through the view's tag.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;

public class MedalPreviewHolder {
    ImageView image;
}
