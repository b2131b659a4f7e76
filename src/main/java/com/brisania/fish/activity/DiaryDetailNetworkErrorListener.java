/*
 * Handles a failed diary-detail load. It logs the error, shows a fixed network message as a toast
 * and closes the progress dialog.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class DiaryDetailNetworkErrorListener implements Response.ErrorListener {

	final BrisaniaDiaryDetailActivity activity;

	DiaryDetailNetworkErrorListener(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		ToastUtil.showInfoToast(activity.context, "网络不给力，请稍后再试");
		activity.dismissProgressDialog();
	}
}
