/*
 * Pull-to-refresh callbacks for the home list. A pull reloads from the start through refreshData.
 * A load-more fetches the next page, or shows the no-more footer once loadingMore has been set
 * after the last page.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.view.PullRefreshListener;

class HomeRefreshListener implements PullRefreshListener {
    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshData();
    }

    @Override
    public void onLoadMore() {
        if (fragment.loadingMore) {
            fragment.listView.showNoMore();
        } else {
            fragment.loadHomeData();
        }
    }
}
