package com.brisania.fish.activity;

/**
 * Sends the current banner position to the handler whenever auto-scroll is active.
 */
class BannerAutoScrollRunnable implements Runnable {

    private final BrisaniaSellDetailActivity activity;

    BannerAutoScrollRunnable(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This loop never exits, so it must run on a background thread.
        while (true) {
            if (activity.active) {
                activity.autoScrollHandler.sendEmptyMessage(activity.bannerPosition.get());
                activity.scheduleNextPage();
            }
        }
    }
}
