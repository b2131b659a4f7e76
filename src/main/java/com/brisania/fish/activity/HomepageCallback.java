/*
 * Pull-to-refresh and load-more handler for the homepage. Refresh reloads the user info. Load-more
 * fetches the next page for the current tab, unless that tab's noMore flag is set.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class HomepageCallback implements PullRefreshListener {
	final BrisaniaHomepageActivity activity;

	HomepageCallback(BrisaniaHomepageActivity brisaniaHomepageActivity) {
		activity = brisaniaHomepageActivity;
	}

	@Override
	public void onRefresh() {
		// This method does not reset any page counter or noMore flag itself.
		activity.loadUserInfo(false);
	}

	@Override
	public void onLoadMore() {
		// Each noMore flag is set by its response handler when the last page arrives, which stops
		// further loads.
		switch (activity.currentTab) {
		case 0:
			if (activity.noMoreTopics) {
				activity.contentList.showNoMore();
			} else {
				activity.loadTopics();
			}
			break;

		// Tab 1 has no paging here, so load-more only shows the no-more footer.
		case 1:
			activity.contentList.showNoMore();
			break;

		case 2:
			if (activity.noMoreAttention) {
				activity.contentList.showNoMore();
			} else {
				activity.loadAttention();
			}
			break;

		case 3:
			if (activity.noMoreFans) {
				activity.contentList.showNoMore();
			} else {
				activity.loadFans();
			}
			break;
		}
	}

}
