/*
 * Handles an album pick in PhotoPickerActivity. It always closes the album popup. For a different
 * album it updates the button text, swaps the shown images and rebuilds the ImageListAdapter,
 * carrying over its selected value.
 */
package com.brisania.fish.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.adapter.ImageListAdapter;
import com.brisania.fish.entity.AlbumEntity;

class PhotoAlbumItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoPickerActivity activity;

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.albumPopup.dismiss();
        // popupYOffset holds the index of the current album, so tapping the same album only
        // dismisses the popup.
        if (this.activity.popupYOffset != position) {
            this.activity.popupYOffset = position;
            AlbumEntity album = this.activity.albums.get(this.activity.popupYOffset);
            this.activity.albumButton.setText(album.getName());
            this.activity.images.clear();
            this.activity.images.addAll(album.getPhotoEntries());
            // The selected value is read from the old adapter before it is replaced, then handed
            // to the new one on the next lines.
            int i = this.activity.imageAdapter.getSelected();
            this.activity.imageAdapter = new ImageListAdapter(this.activity.context, this.activity.images, this.activity.limitSize);
            this.activity.imageAdapter.setSelected(i);
            this.activity.gridView.setAdapter(this.activity.imageAdapter);
        }
    }

    PhotoAlbumItemClickListener(PhotoPickerActivity photoPickerActivity) {
        this.activity = photoPickerActivity;
    }
}
