/*
 * Maps pull-to-refresh to GroupDetailActivity.refresh and load-more to loadMore. Once
 * GroupDetailListListener has set noMoreData, load-more shows the end marker instead.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class GroupDetailScrollListener implements PullRefreshListener {

	final GroupDetailActivity activity;

	GroupDetailScrollListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refresh();

	}

	@Override
	public void onLoadMore() {
		if (activity.noMoreData) {
			activity.refreshView.showNoMore();
		} else {
			activity.loadMore();
		}
	}
}
