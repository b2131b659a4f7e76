/*
 * Connects the attention list's pull gestures to AttentionActivity: refresh calls refresh(), and
 * load-more calls requestPeople() until noMore is set, then shows the end marker instead.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.PullRefreshListener;

class AttentionListener
	implements PullRefreshListener
{

	final AttentionActivity activity;

	AttentionListener(AttentionActivity attentionactivity)
	{
		activity = attentionactivity;
	}

	public void onLoadMore()
	{
		if(activity.noMore)
		{
			activity.listView.showNoMore();
			return;
		} else
		{
			activity.requestPeople();
			return;
		}
	}

	public void onRefresh()
	{
		activity.refresh();
	}
}
