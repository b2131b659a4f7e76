package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

/**
 * Pull-to-refresh callbacks for the topic list; a full refresh goes through setupActivity.
 */
class TopicOfMineRefreshListener implements PullRefreshListener {

    final TopicOfMineActivity activity;

    TopicOfMineRefreshListener(TopicOfMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.setupActivity();
    }

    @Override
    public void onLoadMore() {
        // noMore is set once the server reports no next page, so here true means stop loading.
        if (activity.noMore) {
            activity.listView.showNoMore();
        } else {
            activity.loadTopicList();
        }
    }
}
