/*
 * Handles one page of fish points. The reply is mapped to FishPointPageResponse, its page is kept
 * in pageResponse, the list is reset on page 1, paging state advances, and results are appended
 * before initFishAdapter rebuilds the adapter.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.R;
import com.brisania.fish.entity.FishPointPageResponse;

import java.io.IOException;

class ReleaseFishPointResponseListener
	implements Response.Listener<String>
{

	final ReleaseFishActivity activity;

	ReleaseFishPointResponseListener(ReleaseFishActivity releasefishactivity)
	{
		activity = releasefishactivity;
	}

	@Override
	public void onResponse(String s)
	{
		try
		{
			FishPointPageResponse fishpointpageresponse = (new ObjectMapper()).readValue(s, FishPointPageResponse.class);
			activity.pageResponse = fishpointpageresponse.getPage();
			// pageIndex 1 marks a fresh load set by onRefresh, so old rows are dropped before
			// appending; later pages add to them.
			if(activity.pageIndex == 1)
			{
				activity.fishPoints.clear();
			}
			// With a next page, pageIndex takes its number for the next load-more; otherwise,
			// including a null page, noMore blocks further requests.
			if(activity.pageResponse != null && activity.pageResponse.isHasNext())
			{
				activity.pageIndex = activity.pageResponse.getNextPage();
			} else
			{
				activity.noMore = true;
			}
			if(activity.pageResponse != null && activity.pageResponse.getResult() != null)
			{
				activity.fishPoints.addAll(activity.pageResponse.getResult());
				activity.initFishAdapter();
			}
		} catch(IOException ioexception)
		{
			ioexception.printStackTrace();
		}
		// This runs after the catch too, so a bad reply still gets the empty hint and stops both
		// list indicators.
		activity.updateEmptyStateWithHint(activity.emptyView, activity.fishPoints, "\u6682\u65E0\u653E\u9C7C\u4FE1\u606F", R.mipmap.ic_empty_release);
		activity.listView.refreshComplete();
		activity.listView.loadMoreComplete();
	}
}
