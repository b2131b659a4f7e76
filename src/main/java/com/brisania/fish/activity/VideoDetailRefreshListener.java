package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

/**
 * Pull-to-refresh callbacks for video comments; true noMore means no further page is fetched.
 */
class VideoDetailRefreshListener implements PullRefreshListener {

    final VideoDetailActivity activity;

    VideoDetailRefreshListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }

    @Override
    public void onLoadMore() {
        if (activity.noMore) {
            activity.listView.showNoMore();
        } else {
            activity.loadVideoDetail();
        }
    }
}
