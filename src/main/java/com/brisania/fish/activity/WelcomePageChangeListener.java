/*
 * Keeps the guide's dot indicator in step with the pager. Only selection events matter, so the
 * scroll callbacks are left empty.
 */
package com.brisania.fish.activity;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.brisania.fish.R;

/**
 * The guide's pages: the dot of the page shown is selected.
 */
class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;
    final ViewPager viewPager;
    final TextView background;

    WelcomePageChangeListener(MainActivity activity, ViewPager viewPager, TextView background) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.background = background;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is redrawn, not just the old and new ones. With 3 dots and position 1, dot 1
        // becomes selected and dots 0 and 2 become normal; a position past the last dot leaves all
        // of them normal.
        for (int i = 0; i < activity.dots.length; i++) {
            activity.dots[i].setImageDrawable(activity.getResources().getDrawable(
                    i == position ? R.drawable.dot_selected : R.drawable.dot_normal));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
