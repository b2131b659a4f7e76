/*
 * Loop that drives a banner's auto-scroll from a background thread. While autoScroll is set, each
 * pass sends the current page index to the banner's handler and then advances the banner.
 */
package com.brisania.fish.view;

import android.app.Activity;

class BannerRunnable implements Runnable {
    final BannerView banner;

    BannerRunnable(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        // The thread ends once the banner's screen is destroyed.
        while(!((Activity) this.banner.getContext()).isDestroyed()) {
            if(this.banner.autoScroll) {
                // The message code is the page index read before moveToNext, so the handler gets
                // the page being left.
                this.banner.handler.sendEmptyMessage(this.banner.pageIndex.get());
                this.banner.moveToNext();
            }
        }
    }
}
