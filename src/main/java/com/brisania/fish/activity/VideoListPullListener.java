/*
 * Links pull gestures on a group's video list to the activity: pull-down calls refresh, and
 * pull-up loads the next page unless the end flag is set.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class VideoListPullListener implements PullRefreshListener {
	final VideoListActivity activity;
	VideoListPullListener(VideoListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onRefresh() {
		activity.refresh();
	}

	@Override
	public void onLoadMore() {
		if (activity.isLoading) {
			activity.listView.showNoMore();
		} else {
			activity.loadVideos();
		}
	}
}
