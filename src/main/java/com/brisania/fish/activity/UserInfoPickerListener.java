/*
 * Routes the photo source picked in the option dialog: the primary choice opens the camera, the
 * secondary opens the gallery, and cancel does nothing.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.OptionListener;

class UserInfoPickerListener implements OptionListener {

    private final BrisaniaUserInfoActivity activity;

    UserInfoPickerListener(BrisaniaUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimary() {
        activity.openCamera();
    }

    @Override
    public void onSecondary() {
        activity.openGallery();
    }

    @Override
    public void onCancel() {

    }
}
