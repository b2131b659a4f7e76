/*
 * Handles a failed homepage request: it logs the error, shows the weak-network toast and empty
 * hint, and stops both list indicators.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class HomepageErrorListener implements Response.ErrorListener {
	final BrisaniaHomepageActivity activity;

	HomepageErrorListener(BrisaniaHomepageActivity brisaniaHomepageActivity) {
		activity = brisaniaHomepageActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		ToastUtil.showInfoToast(activity.context, "网络不给力");

		activity.showEmptyHint("网络不给力");

		activity.contentList.refreshComplete();
		activity.contentList.loadMoreComplete();
	}
}
