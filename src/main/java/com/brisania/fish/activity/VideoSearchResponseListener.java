/*
 * Handles a search response by replacing the search results with the "content" list. The
 * no-results text is shown when that list is null or empty and hidden otherwise, and the adapter
 * is notified either way. There is no paging, so each response replaces the whole result set.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.VideoEntity;
import com.brisania.fish.notify.ToastUtil;

import java.util.List;

import org.json.JSONObject;

class VideoSearchResponseListener implements Response.Listener {
	final VideoRecommendActivity activity;
	VideoSearchResponseListener(VideoRecommendActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(Object response) {
		handleSearchResponse((String) response);
	}
	public void handleSearchResponse(String response) {
		try {
			JSONObject result = new JSONObject(response);
			List<VideoEntity> categoryList = new ObjectMapper()
					.configure(
							DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
							false).readValue(result.optString("content"),
							new SearchVideoTypeReference(this));

			// The clear comes after parsing, so a parse failure reaches the catch and leaves the
			// previous results on screen.
			activity.searchResults.clear();
			if (categoryList != null && categoryList.size() > 0) {
				activity.searchResults.addAll(categoryList);
				activity.searchEmptyText.setVisibility(View.GONE);
			} else {
				activity.searchEmptyText.setVisibility(View.VISIBLE);
			}
			// The adapter is notified in both branches, so an empty result also clears the visible
			// rows.
			activity.searchAdapter.notifyDataSetChanged();

		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the list listeners, a malformed search response shows a toast.
			ToastUtil.showInfoToast(activity.context, "");
		}
	}
}
