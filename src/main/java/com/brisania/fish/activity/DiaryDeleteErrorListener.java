/*
 * Handles a failed diary-delete request by showing the unknown-error string resource. The activity
 * stays open, and resultIntent is left unchanged.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class DiaryDeleteErrorListener implements Response.ErrorListener {
	final BrisaniaDiaryDetailActivity activity;

	DiaryDeleteErrorListener(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showSuccessToast(activity, R.string.unkown_error);
	}
}
