/*
 * Pull hooks for the give-me list. Refresh restarts at page 1 and clears noMore before requesting.
 * Load-more requests the next page only until GiveMeResponseListener sets noMore, after which it
 * shows the no-more footer.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.view.PullRefreshListener;

// GiveMeRefreshListener: PullRefreshListener for the give-me list.
class GiveMeRefreshListener implements PullRefreshListener {
    final BrisaniaGiveMeFragment fragment;

    GiveMeRefreshListener(BrisaniaGiveMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.noMore = false;
        fragment.requestGiveData();
    }

    @Override
    public void onLoadMore() {
        if (fragment.noMore) {
            fragment.listView.showNoMore();
        } else {
            fragment.requestGiveData();
        }
    }
}
