/*
 * Links the diary detail list's pull gestures to the activity. Pull-to-refresh reloads the diary,
 * and load-more fetches the next page of comments until DiaryDetailLoadResponseListener sets
 * noMore.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class DiaryDetailPanelListener implements PullRefreshListener {

	final BrisaniaDiaryDetailActivity activity;

	DiaryDetailPanelListener(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.refresh();
	}

	@Override
	public void onLoadMore() {
		// 显示没有更多的评论
		if (activity.noMore) {
			activity.listView.showNoMore();

			// 获取更多的评论信息
		} else {
			activity.loadDetail();
		}
	}
}
