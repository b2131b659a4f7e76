/*
 * Handles a successful diary-delete request. It shows the delete-success message, sets the extra
 * "delete" to true on resultIntent and finishes the activity, so the screen that opened it can be
 * told about the deletion.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class DiaryDeleteResponseListener implements Response.Listener<String> {
	final BrisaniaDiaryDetailActivity activity;

	DiaryDeleteResponseListener(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		ToastUtil.showErrorToast(activity, R.string.delete_diary_success);
		// The extra is set before finish() so it is already present when the result goes back.
		activity.resultIntent.putExtra("delete", true);
		activity.finish();
	}
}
