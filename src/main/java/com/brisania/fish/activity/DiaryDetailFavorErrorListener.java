/*
 * Handles a failed favor request by logging it and showing the unknown-error message. It then
 * redraws the favor state from the unchanged diary and re-enables the favor button.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class DiaryDetailFavorErrorListener implements Response.ErrorListener {

	final BrisaniaDiaryDetailActivity activity;

	DiaryDetailFavorErrorListener(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();

		ToastUtil.showSuccessToast(activity.context, R.string.unkown_error);
		// Redrawing from activity.diary undoes any change the UI made before the request, because
		// the diary object was not updated.
		activity.updateFavor(activity.diary);
		activity.favorButton.setEnabled(true);
	}
}
