package com.brisania.fish.view;

import android.view.View;
import android.widget.AbsListView;

/**
 * Asks for the next page once the last row shows, while paging is on, more pages may exist and no
 * page is loading; then passes the event on to the list's scroll listener.
 */
class ListViewScrollListener implements AbsListView.OnScrollListener {
    final PtrListView ptrListView;

    ListViewScrollListener(PtrListView ptrListView) {
        this.ptrListView = ptrListView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (ptrListView.scrollListener != null) {
            ptrListView.scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Header and footer rows don't count, so a list holding only its footer never asks for a
        // page.
        int rows = totalItemCount - ptrListView.listView.getHeaderViewsCount() - ptrListView.listView.getFooterViewsCount();
        // The last adapter item, footer included, must be in view.
        if (ptrListView.loadMoreEnabled && ptrListView.canLoadMore && !ptrListView.loadingMore && rows > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Set before the request, so later scroll events don't ask again while this page
            // loads.
            ptrListView.loadingMore = true;
            ptrListView.footerView.setText("正在加载…");
            ptrListView.footerView.setVisibility(View.VISIBLE);
            ptrListView.loadMoreDelayed();
        }
        if (ptrListView.scrollListener != null) {
            ptrListView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
