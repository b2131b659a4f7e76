/*
 * Runs a video search on every edit of the search box. It first cancels in-flight requests tagged
 * "searchVideo", then searches the trimmed text, or hides the no-results text when the trimmed
 * text is empty.
 */
package com.brisania.fish.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brisania.fish.network.RequestManager;

class VideoRecommendSearchWatcher implements TextWatcher {
	final VideoRecommendActivity activity;
	VideoRecommendSearchWatcher(VideoRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// drop any search still running for the previous text
		RequestManager
				.cancelAll2("searchVideo");
		// Trimming means "  cat " searches "cat", while a box holding only spaces starts no
		// request.
		if (s.toString().trim().length() > 0) {
			activity.searchVideos(s
					.toString().trim());
		} else {
			// Existing search results are not cleared in this branch; only the no-results text is
			// hidden.
			activity.searchEmptyText
					.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s,
			int start, int before, int count) {
	}
}
