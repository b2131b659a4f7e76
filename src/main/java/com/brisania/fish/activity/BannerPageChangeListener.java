/*
 * Keeps the banner's dot indicators in step with the pager: each selected page stores its raw
 * position in the shared bannerPosition counter and lights the dot for that position.
 */
package com.brisania.fish.activity;

import android.support.v4.view.ViewPager;

import com.brisania.fish.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    private final BrisaniaSellDetailActivity activity;

    BannerPageChangeListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position can grow past the dot count, so modulo maps it back; with 3 dots, page 7
        // lights dot 1.
        int index = position % activity.dots.length;
        activity.bannerPosition.getAndSet(position);
        // Each dot is first set to selected, then reset to normal unless it is the current index.
        for (int j = 0; j < activity.dots.length; j++) {
            activity.dots[j].setImageDrawable(activity.getResources()
                    .getDrawable(R.drawable.dot_selected));
            if (index != j) {
                activity.dots[j].setImageDrawable(activity.getResources()
                        .getDrawable(R.drawable.dot_normal));
            }
        }
    }
}
