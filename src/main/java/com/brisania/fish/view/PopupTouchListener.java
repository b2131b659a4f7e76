/*
 * Touch handler for the menu popup's backdrop that closes the popup when a finger lifts above the
 * menu area. It notifies the window's dismiss listener first.
 */
package com.brisania.fish.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class PopupTouchListener implements View.OnTouchListener {
    final BrisaniaPopMenuWindow popupWindow;
    final RelativeLayout layout;

    PopupTouchListener(BrisaniaPopMenuWindow popupWindow, RelativeLayout layout) {
        this.popupWindow = popupWindow;
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Top edge of the child tagged 33 within the layout; the lookup runs on every touch event.
        int height = this.layout.findViewWithTag(33).getTop();
        int y = (int)motionevent.getY();
        // Action 1 is ACTION_UP. For example, with that top at 800 and the finger lifting at y
        // 500, the popup closes.
        if(motionevent.getAction() == 1 && y < height) {
            if(this.popupWindow.dismissListener != null) {
                this.popupWindow.dismissListener.onDismiss();
            }

            this.popupWindow.dismiss();
        }

        // Every touch is consumed, including touches on the menu area below the threshold.
        return true;
    }
}
