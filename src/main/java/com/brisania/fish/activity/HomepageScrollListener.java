/*
 * Shows or hides the homepage tab bar as the list scrolls. It compares the value returned by the
 * activity's setupActivity with headerHeight on each scroll callback. Scroll state changes are
 * ignored.
 */
package com.brisania.fish.activity;

import android.view.View;
import android.widget.AbsListView;

import com.brisania.fish.view.ListScrollListener;

/**
 * Homepage tab-bar show/hide on scroll.
 */
class HomepageScrollListener implements ListScrollListener {

    private final BrisaniaHomepageActivity activity;

    HomepageScrollListener(BrisaniaHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // no-op
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // At or past headerHeight the bar is shown; below it the bar is hidden. For example, a
        // value of 200 with headerHeight 200 shows it.
        if (activity.setupActivity() >= activity.headerHeight) {
            // Visibility is only set when it actually changes, since onScroll fires many times
            // during a single scroll.
            if (activity.tabBar.getVisibility() == View.GONE) {
                activity.tabBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity.tabBar.getVisibility() == View.VISIBLE) {
                activity.tabBar.setVisibility(View.GONE);
            }
        }
    }
}
