/*
 * Drives the wallet's two-tab header from its pager: the indicator's left margin follows the swipe
 * offset, and a newly selected page turns its tab black and the other grey, then records
 * currentPage.
 */
package com.brisania.fish.activity;

import android.support.v4.view.ViewPager;

import com.brisania.fish.R;

class WalletPageChangeListener implements ViewPager.OnPageChangeListener {

    private final BrisaniaWalletActivity activity;

    WalletPageChangeListener(BrisaniaWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        /**
         * 根据当前页和滑动偏移移动指示条
         */
        if (activity.currentPage == 0 && position == 0) {
            // Only position 0 moves the bar, and it travels half the indicator width. With
            // indicatorWidth 400 at offset 0.5, from page 0 the margin is 0.5×200 = 100; from page
            // 1 it is -0.5×200+200 = 100, so both directions meet at the midpoint.
            activity.indicatorParams.leftMargin = (int) (positionOffset
                    * (activity.indicatorWidth * 1.0 / 2) +
                    activity.currentPage * (activity.indicatorWidth / 2));
        } else if (activity.currentPage == 1 && position == 0) {
            activity.indicatorParams.leftMargin = (int) (-(1 - positionOffset)
                    * (activity.indicatorWidth * 1.0 / 2) +
                    activity.currentPage * (activity.indicatorWidth / 2));
        }

        // The layout params are reapplied on every scroll so that the new margin takes effect.
        activity.indicatorView.setLayoutParams(activity.indicatorParams);
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                activity.leftTab.setTextColor(activity.getResources().getColor(R.color.black));
                activity.rightTab.setTextColor(activity.getResources().getColor(R.color.rgb_180_180_180));
                break;
            case 1:
                activity.leftTab.setTextColor(activity.getResources().getColor(R.color.rgb_180_180_180));
                activity.rightTab.setTextColor(activity.getResources().getColor(R.color.black));
                break;
            default:
                break;
        }
        // Set after the colours change; onPageScrolled reads it to choose between its two
        // formulas.
        activity.currentPage = position;
    }
}
