package com.brisania.fish.view;

import android.widget.AbsListView;

/**
 * Scroll events of the list inside a PtrListView, passed on after the list's own paging check.
 */
public interface ListScrollListener {

    /**
     * Called for every scroll event, after ListViewScrollListener's own paging check.
     */
    void onScrollStateChanged(AbsListView view, int scrollState);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
