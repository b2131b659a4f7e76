package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class DarenRefreshListener implements PullRefreshListener {
    final DarenListActivity activity;

    DarenRefreshListener(DarenListActivity darenListActivity) {
        activity = darenListActivity;
    }

    @Override
    public void onLoadMore() {
        // noMore is set once a response reports no next page, so here it means no more pages.
        if (activity.noMore) {
            activity.listView.showNoMore();
            return;
        } else {
            activity.requestDarenList();
            return;
        }
    }

    @Override
    public void onRefresh() {
        activity.setupActivity();
    }
}
