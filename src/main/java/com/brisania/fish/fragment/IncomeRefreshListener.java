/*
 * Pull hooks for the income list. Refresh hands over entirely to the fragment's reloadData.
 * Load-more shows the no-more footer once noMore is set and otherwise requests the next income
 * page.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.view.PullRefreshListener;

// IncomeRefreshListener: PullRefreshListener for the income list.
class IncomeRefreshListener implements PullRefreshListener {
    final BrisaniaIncomeFragment fragment;

    IncomeRefreshListener(BrisaniaIncomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadData();
    }

    @Override
    public void onLoadMore() {
        if (fragment.noMore) {
            // 没有更多内容
            fragment.listView.showNoMore();
        } else {
            fragment.requestIncomeData();
        }
    }
}
