package com.brisania.fish.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Hides the side bar's big letter a while after the finger leaves the bar.
 */
class HideLetterHandler extends Handler {
    final SideBar sideBar;

    /**
     * Delivers messages on the looper of the thread that creates it.
     */
    HideLetterHandler(SideBar sideBar) {
        this.sideBar = sideBar;
    }

    @Override
    public void handleMessage(Message msg) {
        // There may be no indicator view, and then nothing is hidden.
        if (sideBar.indicatorView != null) {
            sideBar.indicatorView.setVisibility(View.INVISIBLE);
        }
    }
}
