/*
 * Drives the two-tab header of the sell screen from its ViewPager. While paging, it slides a
 * cursor image by setting its left margin. On selection, it colours the active tab label orange
 * and the other gray, then records tabIndex.
 */
package com.brisania.fish.activity;

import android.support.v4.view.ViewPager;

import com.brisania.fish.R;

class SellPageChangeListener implements ViewPager.OnPageChangeListener {
    final BrisaniaSellActivity activity;

    SellPageChangeListener(final BrisaniaSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        // Only scrolls reported at position 0 move the cursor, and both branches give the same
        // margin of offset times half the width. With screenWidth 1080 and offset 0.5, tab 0 gives
        // 0.5*540 = 270 and tab 1 gives -(0.5*540)+540 = 270.
        if (activity.tabIndex == 0 && position == 0) {
            activity.cursorParams.leftMargin = (int) (
                positionOffset * (activity.screenWidth * 1.0 / 2) + activity.tabIndex * (activity.screenWidth / 2)
            );
        } else if (activity.tabIndex == 1 && position == 0) {
            activity.cursorParams.leftMargin = (int) (
                -(1 - positionOffset) * (activity.screenWidth * 1.0 / 2) + activity.tabIndex * (activity.screenWidth / 2)
            );
        }
        // Params are reapplied on every callback, even when neither branch changed the margin.
        activity.cursorImage.setLayoutParams(activity.cursorParams);
    }

    @Override
    public void onPageSelected(final int position) {
        switch (position) {
            case 0:
                activity.hotTabLabel.setTextColor(activity.getResources().getColor(R.color.main_orange));
                activity.allTabLabel.setTextColor(activity.getResources().getColor(R.color.main_gray));
                break;
            case 1:
                activity.hotTabLabel.setTextColor(activity.getResources().getColor(R.color.main_gray));
                activity.allTabLabel.setTextColor(activity.getResources().getColor(R.color.main_orange));
                break;
            default:
                break;
        }
        // Stored for every position, including ones the switch ignores; onPageScrolled reads it to
        // choose its branch.
        activity.tabIndex = position;
    }
}
