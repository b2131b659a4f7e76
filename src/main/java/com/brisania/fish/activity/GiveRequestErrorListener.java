/*
 * Handles a failed give request by hiding the progress dialog, logging the error and showing the
 * network-unknown toast. It does not change the list indicators.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class GiveRequestErrorListener implements Response.ErrorListener {
	final BrisaniaGiveActivity activity;

	GiveRequestErrorListener(BrisaniaGiveActivity giveActivity) {
		activity = giveActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgressDialog();
		error.printStackTrace();
		ToastUtil.showSuccessToast(activity.context, R.string.network_unkown);
	}

}
