/*
 * Handles a failed fish point request: it logs the error, updates the empty view for the current
 * fishPoints, toasts the network error, and ends both the refresh and the load-more indicators.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class ReleaseFishPointErrorListener
	implements Response.ErrorListener
{

	final ReleaseFishActivity activity;

	ReleaseFishPointErrorListener(ReleaseFishActivity releasefishactivity)
	{
		activity = releasefishactivity;
	}

	public void onErrorResponse(VolleyError volleyerror)
	{
		volleyerror.printStackTrace();
		activity.updateEmptyState(activity.emptyView, activity.fishPoints);
		ToastUtil.showSuccessToast(activity.context, R.string.network_error);
		activity.listView.refreshComplete();
		activity.listView.loadMoreComplete();
	}
}
