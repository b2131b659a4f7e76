/*
 * Handles the feedback submission reply. Only a body with a true "status" shows the success
 * message and closes the screen; a false or missing status and a body that is not JSON each show
 * the unknown-error message.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackResponseListener implements Response.Listener<String> {
	final BrisaniaFeedbackActivity activity;

	FeedbackResponseListener(BrisaniaFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String s) {
		try {
			final JSONObject json = new JSONObject(s);
			// has() is checked first because getBoolean throws when the key is missing; this way a
			// missing status counts as a failure and does not raise an exception.
			if (json.has("status") && json.getBoolean("status")) {
				ToastUtil.showErrorToast(activity, R.string.give_feedback_success);
				activity.finish();
			} else {
				ToastUtil.showSuccessToast(activity, R.string.unkown_error);
			}
		} catch (JSONException e) {
			ToastUtil.showSuccessToast(activity, R.string.unkown_error);
			e.printStackTrace();
		}
		// The dialog is closed after both outcomes, including after finish() has been called.
		activity.dismissProgressDialog();
	}
}
