/*
 * Keeps one preview tile's image and count views and its owning PicPreviewAdapter.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PicPreviewViewHolder {
    ImageView imageView;
    TextView countView;

    final PicPreviewAdapter adapter;

    PicPreviewViewHolder(PicPreviewAdapter adapter) {
        this.adapter = adapter;
    }
}
