/*
 * Connects the system message list's pull gestures: refresh reruns setupActivity, and load-more
 * calls loadMessages until noMore is set, then shows the end marker.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class SystemMsgRefreshListener
	implements PullRefreshListener
{

	final SystemMsgActivity activity;

	SystemMsgRefreshListener(SystemMsgActivity systemmsgactivity)
	{
		activity = systemmsgactivity;
	}

	public void onLoadMore()
	{
		if(activity.noMore)
		{
			activity.listView.showNoMore();
			return;
		} else
		{
			activity.loadMessages();
			return;
		}
	}

	public void onRefresh()
	{
		activity.setupActivity();
	}
}
