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
        // This loop runs until the activity is destroyed, so it must run on a background thread.
        while (!activity.isDestroyed()) {
            if (activity.active) {
                activity.autoScrollHandler.sendEmptyMessage(activity.bannerPosition.get());
                activity.scheduleNextPage();
            }
        }
    }
}
