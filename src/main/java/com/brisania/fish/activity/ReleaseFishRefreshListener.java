/*
 * Connects the fish point list's pull gestures to requestFishList for the selected navigation
 * index, showing the end marker once noMore is set.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class ReleaseFishRefreshListener
	implements PullRefreshListener
{

	final ReleaseFishActivity activity;

	ReleaseFishRefreshListener(ReleaseFishActivity releasefishactivity)
	{
		activity = releasefishactivity;
	}

	public void onLoadMore()
	{
		if(activity.noMore)
		{
			activity.listView.showNoMore();
			return;
		} else
		{
			activity.requestFishList(activity.selectedIndex);
			return;
		}
	}

	public void onRefresh()
	{
		// Resetting to page 1 and clearing noMore makes the response listener replace the list
		// rather than append.
		activity.pageIndex = 1;
		activity.noMore = false;
		activity.requestFishList(activity.selectedIndex);
	}
}
