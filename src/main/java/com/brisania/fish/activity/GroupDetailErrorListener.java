/*
 * Handles a failed diary-list request. It shows a network toast, puts the same text in the list's
 * placeholder, rolls currentPage back to prevPage, and closes the dialog along with both the
 * refresh and load-more indicators.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class GroupDetailErrorListener implements ErrorListener {

	final GroupDetailActivity activity;

	GroupDetailErrorListener(GroupDetailActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		ToastUtil.showInfoToast(activity.context, "网络不给力");
		activity.setIndexWhileFailed("网络不给力");
		activity.currentPage = activity.prevPage; // recover current page
		activity.dismissProgressDialog();
		// Both completions are called because the same request serves pull-to-refresh and
		// load-more.
		activity.refreshView.refreshComplete();
		activity.refreshView.loadMoreComplete();
	}
}
