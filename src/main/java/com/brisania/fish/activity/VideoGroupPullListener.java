/*
 * Links pull gestures on the group list to the activity: a pull-down reruns setupActivity, and a
 * pull-up either loads the next page or shows the no-more footer.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class VideoGroupPullListener implements PullRefreshListener {
	final VideoGroupActivity activity;
	VideoGroupPullListener(VideoGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.setupActivity();
	}

	@Override
	public void onLoadMore() {
		// the last page was already reached
		if (activity.isLoading) {
			activity.listView.showNoMore();
		} else {
			activity.loadGroups();
		}
	}

}
