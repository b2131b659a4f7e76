/*
 * Links pull gestures on the recommendation list to the activity: pull-down reruns setupActivity,
 * and pull-up loads more recommendations or shows the no-more footer once the end flag is set.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class VideoRecommendPullListener implements PullRefreshListener {
	final VideoRecommendActivity activity;
	VideoRecommendPullListener(VideoRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.setupActivity();
	}

	@Override
	public void onLoadMore() {
		if (activity.isLoading) {
			activity.listView.showNoMore();
		} else {
			activity.loadRecommendations();
		}
	}
}
