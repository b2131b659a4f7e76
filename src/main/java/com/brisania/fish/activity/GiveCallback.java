package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

/**
 * Pull-to-refresh and load-more handling for the reward list.
 */
class GiveCallback implements PullRefreshListener {
	final BrisaniaGiveActivity activity;

	GiveCallback(BrisaniaGiveActivity giveActivity) {
		activity = giveActivity;
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the response handler clear the list before adding rows.
		activity.pageIndex = 1;
		activity.noMore = false;
		activity.loadGiveList();
	}

	@Override
	public void onLoadMore() {
		// The response handler sets noMore once the last page has arrived, so no further
		// request is sent.
		if (activity.noMore) {
			activity.listView.showNoMore();
		} else {
			activity.loadGiveList();
		}
	}
}
