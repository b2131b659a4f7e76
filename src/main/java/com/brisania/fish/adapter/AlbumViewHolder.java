/*
 * Binds one album entity to a row: its name, a photo-count label and a cover image. The cover is
 * loaded through the owning adapter's shared imageLoader with the application's default display
 * options.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.AlbumEntity;

class AlbumViewHolder {

    private ImageView coverView;

    private TextView nameView;

    private TextView countView;

    final AlbumListAdapter adapter;

    /**
     * Looks up the three child views once, so bind can reuse them for every album this row shows.
     */
    public AlbumViewHolder(AlbumListAdapter adapter, View view) {
        this.adapter = adapter;
        coverView = (ImageView) view.findViewById(R.id.cardCover);
        nameView = (TextView) view.findViewById(R.id.gem_nickname);
        countView = (TextView) view.findViewById(R.id.count);
    }

    public void bind(AlbumEntity entity) {
        nameView.setText(entity.getName());
        countView.setText(String.format("%d张", entity.getPhotoEntries().size()));
        adapter.imageLoader.displayImage(entity.getCoverUri(), coverView, BrisaniaApplication.getDefaultOptions());
    }

}
