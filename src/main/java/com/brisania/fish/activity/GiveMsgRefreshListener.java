/*
 * Connects the give message list's pull gestures to paging. Load-more fetches the next page unless
 * the last response had no next page, and refresh restarts from page 1.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class GiveMsgRefreshListener implements PullRefreshListener {
    final GiveMsgActivity activity;

    GiveMsgRefreshListener(GiveMsgActivity giveMsgActivity) {
        activity = giveMsgActivity;
    }

    @Override
    public void onLoadMore() {
        // noMore is set by the success listener when the response is null or reports no next page.
        if (activity.noMore) {
            activity.listView.showNoMore();
            return;
        } else {
            activity.loadMessages();
            return;
        }
    }

    @Override
    public void onRefresh() {
        // With page 1, the success handler clears old messages. Clearing noMore makes load-more
        // possible again.
        activity.page = 1;
        activity.noMore = false;
        activity.loadMessages();
    }
}
