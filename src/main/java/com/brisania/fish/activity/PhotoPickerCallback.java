/*
 * Photo-source chooser for the add-position screen: the primary option takes a photo, the
 * secondary picks one from the album, and cancel does nothing.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.OptionListener;

class PhotoPickerCallback implements OptionListener {
    final BrisaniaAddPositionActivity activity;

    PhotoPickerCallback(BrisaniaAddPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {}

    @Override
    public void onPrimary() {
        this.activity.takePhoto();
    }

    @Override
    public void onSecondary() {
        this.activity.pickFromAlbum();
    }
}
