/*
 * Hides the emoji panel on any touch of the view it is attached to; returning false lets the view
 * still handle the touch.
 */
package com.brisania.fish.activity;

import android.view.MotionEvent;
import android.view.View;

class VideoDetailTouchListener implements View.OnTouchListener {

    final VideoDetailActivity activity;

    VideoDetailTouchListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideEmojiPanel();
        return false;
    }
}
