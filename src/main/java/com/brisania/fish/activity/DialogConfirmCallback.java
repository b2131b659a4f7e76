/*
 * Cancel listener for a dialog: when that dialog reports cancel, the add-position activity opens
 * its photo-source chooser.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.CancelListener;

class DialogConfirmCallback implements CancelListener {
    final BrisaniaAddPositionActivity activity;

    DialogConfirmCallback(BrisaniaAddPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        this.activity.showPhotoSourceDialog();
    }
}
