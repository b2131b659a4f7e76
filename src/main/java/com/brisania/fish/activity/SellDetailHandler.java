/*
 * Handler that moves the sell detail banner to the page index carried in msg.what. Any exception
 * from setCurrentItem is printed and swallowed, so a stale index does not propagate out of
 * handleMessage.
 */
package com.brisania.fish.activity;

import android.os.Handler;
import android.os.Message;

class SellDetailHandler extends Handler {
    final BrisaniaSellDetailActivity activity;


    SellDetailHandler(final BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        try {
            activity.bannerPager.setCurrentItem(msg.what);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
