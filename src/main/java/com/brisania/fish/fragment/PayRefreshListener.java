/*
 * Pull hooks for the pay list. Refresh hands over to the fragment's resetAndReload. Load-more
 * shows the no-more footer when noMore is set and otherwise requests the next pay page.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.view.PullRefreshListener;

// PayRefreshListener: PullRefreshListener for the pay list.
class PayRefreshListener implements PullRefreshListener {
    final BrisaniaPayFragment fragment;

    PayRefreshListener(BrisaniaPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.resetAndReload();
    }

    @Override
    public void onLoadMore() {
        if (fragment.noMore) {
            // 没有更多内容
            fragment.listView.showNoMore();
        } else {
            fragment.requestPayData();
        }
    }
}
