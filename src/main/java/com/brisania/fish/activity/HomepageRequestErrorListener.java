/*
 * On a failed homepage request, logs the error, shows the network-unknown toast and a
 * network-error empty hint, then completes the refresh and load-more indicators.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class HomepageRequestErrorListener implements Response.ErrorListener {
	final BrisaniaHomepageActivity activity;

	HomepageRequestErrorListener(BrisaniaHomepageActivity brisaniaHomepageActivity) {
		activity = brisaniaHomepageActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		ToastUtil.showSuccessToast(activity.context, R.string.network_unkown);

		activity.showEmptyHint("网络错误");
		activity.contentList.refreshComplete();
		activity.contentList.loadMoreComplete();
	}

}
