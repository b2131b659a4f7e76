/*
 * Handles a failed give-list request. It logs the error, shows the network-unknown toast and hides
 * the progress dialog, then stops both the pull-to-refresh and load-more indicators so the list
 * can be pulled again.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class GiveErrorListener implements Response.ErrorListener {
	final BrisaniaGiveActivity activity;

	GiveErrorListener(BrisaniaGiveActivity giveActivity) {
		activity = giveActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		ToastUtil.showSuccessToast(activity.context, R.string.network_unkown);
		activity.dismissProgressDialog();

		activity.listView.refreshComplete();
		activity.listView.loadMoreComplete();
	}
}
