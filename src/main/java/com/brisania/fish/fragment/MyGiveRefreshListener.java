/*
 * Pull hooks for the my-give list. Refresh restarts at page 1 and clears noMore before requesting.
 * Load-more requests again only until MyGiveResponseListener sets noMore, after which it shows the
 * no-more footer.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.view.PullRefreshListener;

// MyGiveRefreshListener: PullRefreshListener for the my-give list.
class MyGiveRefreshListener implements PullRefreshListener {
    final BrisaniaMyGiveFragment fragment;

    MyGiveRefreshListener(BrisaniaMyGiveFragment fragment) {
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
