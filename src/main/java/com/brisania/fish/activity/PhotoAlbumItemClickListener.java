package com.brisania.fish.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.adapter.ImageListAdapter;
import com.brisania.fish.entity.AlbumEntity;

class PhotoAlbumItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickerActivity activity;

    /**
     * The popup is hidden on every tap. The images are rebuilt only when a different album is
     * chosen.
     */
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        this.activity.albumPopup.dismiss();
        // popupYOffset holds the index of the selected album, not a pixel offset.
        if (this.activity.popupYOffset != paramInt) {
            this.activity.popupYOffset = paramInt;
            AlbumEntity localAlbumEntity = this.activity.albums.get(this.activity.popupYOffset);
            this.activity.albumButton.setText(localAlbumEntity.getName());
            this.activity.images.clear();
            this.activity.images.addAll(localAlbumEntity.getPhotoEntries());
            // A new adapter is created, and the selected count is carried over so the pick limit
            // still holds across albums.
            int i = this.activity.imageAdapter.getSelected();
            this.activity.imageAdapter = new ImageListAdapter(this.activity.context, this.activity.images, this.activity.limitSize);
            this.activity.imageAdapter.setSelected(i);
            this.activity.gridView.setAdapter(this.activity.imageAdapter);
        }
    }

    PhotoAlbumItemClickListener(PhotoPickerActivity paramPhotoPickerActivity) {
        this.activity = paramPhotoPickerActivity;
    }
}
