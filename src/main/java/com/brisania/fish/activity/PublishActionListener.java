/*
 * Photo-source dialog callback for the publish screen: the primary option takes a photo, the
 * secondary picks existing photos, and cancel does nothing.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.OptionListener;

class PublishActionListener implements OptionListener {
    final BrisaniaPublishActivity activity;


    PublishActionListener(final BrisaniaPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimary() {
        activity.takePhoto();
    }

    @Override
    public void onSecondary() {
        activity.pickPhotos();
    }

    @Override
    public void onCancel() {

    }
}
