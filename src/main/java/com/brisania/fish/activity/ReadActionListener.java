package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class ReadActionListener implements PullRefreshListener {

	final ReadActivity activity;

	ReadActionListener(ReadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		final ReadActivity readActivity = this.activity;
		// Pull-to-refresh reloads the current tab.
		readActivity.loadReads(readActivity.navigationId);
	}

	@Override
	public void onLoadMore() {
		// noMoreData is set true once the server reports no next page, so true here ends paging.
		if (this.activity.noMoreData) {
			this.activity.listView.showNoMore();
			return;
		}
		final ReadActivity readActivity = this.activity;
		readActivity.loadReads(readActivity.navigationId);
	}
}
