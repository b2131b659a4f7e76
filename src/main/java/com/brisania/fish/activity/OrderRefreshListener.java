/*
 * Drives paging for the order list. A pull refresh resets page to 1 and clears noMore before
 * calling loadOrders. A load-more calls showNoMore once the last page is in, and otherwise loads
 * the page held in the activity's page field.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class OrderRefreshListener implements PullRefreshListener {

    final BrisaniaOrderActivity activity;

    OrderRefreshListener(BrisaniaOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.noMore = false;
        activity.loadOrders();
    }

    @Override
    public void onLoadMore() {
        // "noMore" being true means the last page has already been received.
        if (activity.noMore) {
            activity.listView.showNoMore();
        } else {
            activity.loadOrders();
        }
    }
}
