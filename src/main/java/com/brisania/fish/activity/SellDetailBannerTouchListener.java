/*
 * Pauses banner auto-scroll while a finger is down or moving on it by clearing the screen's active
 * flag, and sets the flag again on release or any other action.
 */
package com.brisania.fish.activity;

import android.view.MotionEvent;
import android.view.View;

class SellDetailBannerTouchListener implements View.OnTouchListener {

    private final BrisaniaSellDetailActivity activity;

    SellDetailBannerTouchListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                //当手指一直停止在banner上的时候
                activity.active = false;
                break;
            case MotionEvent.ACTION_UP:
                //当手指一抬起又开始滚动
                activity.active = true;
                break;
            default:
                activity.active = true;
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still handles the swipe.
        return false;
    }
}
