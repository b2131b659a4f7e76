/*
 * Handles a failed comment post on the diary detail screen. It logs the error and passes control
 * to the activity's onCommentFailed, the same path used when a response cannot be parsed.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DiaryDetailCommentErrorListener implements Response.ErrorListener {

	final BrisaniaDiaryDetailActivity activity;

	DiaryDetailCommentErrorListener(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		activity.onCommentFailed();
	}
}
