/*
 * Passes pull-to-refresh gestures to ActivitiesActivity: a refresh reloads the current
 * navigationId, and load-more either fetches the next batch or shows the end marker.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class ActivitiesScrollListener implements PullRefreshListener {

	final ActivitiesActivity activity;

	ActivitiesScrollListener(ActivitiesActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onRefresh() {
		activity.reload(activity.navigationId);
	}

	@Override
	public void onLoadMore() {
		// dataEnd belongs to the activity, and once it is true, load-more shows the no-more marker
		// instead of sending a request.
		if (activity.dataEnd) {
			activity.listView.showNoMore();
		} else {
			activity.requestActivities(activity.navigationId);
		}
	}
}
