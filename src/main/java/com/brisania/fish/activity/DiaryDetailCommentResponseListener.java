/*
 * Handles the server's reply to a posted comment. The body is parsed as a CommentEntity with
 * unknown JSON properties ignored, and any parse failure leaves the result null.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.CommentEntity;

class DiaryDetailCommentResponseListener implements Response.Listener<String> {
	final BrisaniaDiaryDetailActivity activity;

	DiaryDetailCommentResponseListener(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		CommentEntity commentItem = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			mapper.configure(
					DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			commentItem = mapper.readValue(response, CommentEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A null result, caused by any exception above, goes through onCommentFailed, which is the
		// same path as a network error.
		if (commentItem == null) {
			activity.onCommentFailed();
		} else {
			activity.sendButton.setEnabled(true);
			// The count is read from the activity's current diary, so the caller receives whatever
			// value that object holds at this moment.
			activity.resultIntent.putExtra("commentCount", activity.diary.getCommentCount());
		}
	}
}
