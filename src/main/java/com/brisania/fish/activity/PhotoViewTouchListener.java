/*
 * Tracks touches on the photo view in the activity's firstLoad flag: it is false while a finger is
 * down or moving, and true on release or any other action such as cancel.
 */
package com.brisania.fish.activity;

import android.view.MotionEvent;
import android.view.View;

class PhotoViewTouchListener implements View.OnTouchListener {
    final BrisaniaPhotoViewActivity activity;

    PhotoViewTouchListener(final BrisaniaPhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                activity.firstLoad = false;
                break;
            case MotionEvent.ACTION_UP:
                activity.firstLoad = true;
                break;
            default:
                activity.firstLoad = true;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
