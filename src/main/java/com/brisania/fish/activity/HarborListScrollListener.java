/*
 * Routes pull-to-refresh on the harbor list to refreshList; load-more gestures trigger nothing
 * here.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class HarborListScrollListener implements PullRefreshListener {

	final HarborListActivity activity;

	HarborListScrollListener(HarborListActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onRefresh() {
		activity.refreshList();
	}

	@Override
	public void onLoadMore() {
	}
}
