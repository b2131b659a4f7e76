/*
 * Handles a group-list response. The top-level "content" text is mapped to GroupEntity objects;
 * page 1 replaces the activity's groups and later pages are appended. The result's paging fields
 * then set the next page or the end flag. After the try, whether parsing worked or failed, the
 * empty view is updated and both list indicators are stopped.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.GroupEntity;

import java.util.List;

import org.json.JSONObject;

class VideoGroupResponseListener implements Response.Listener {
	final VideoGroupActivity activity;
	VideoGroupResponseListener(VideoGroupActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(Object response) {
		handleGroupResponse((String) response);
	}
	public void handleGroupResponse(String response) {
		try {
			// Unlike the people list, the paging fields are read straight from the top-level
			// object and not from a nested page.
			JSONObject result = new JSONObject(response);
			List<GroupEntity> categoryList = new ObjectMapper()
					.configure(
							DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
							false).readValue(result.optString("content"),
							new GroupListTypeReference2(this));
			if (categoryList != null) {
				if (activity.page == 1) {
					activity.groups.clear();
				}
				activity.groups.addAll(categoryList);
				activity.adapter.notifyDataSetChanged();
			}
			// A missing hasNext counts as true and a missing nextPage keeps the current page; once
			// hasNext is false, later load-more gestures show the no-more footer.
			if (result.optBoolean("hasNext", true)) {
				activity.page = result.optInt("nextPage", activity.page);
			} else {
				activity.isLoading = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// This runs after the catch, so a malformed response still ends the refresh and load-more
		// states.
		activity.updateEmptyView("");
		activity.listView.refreshComplete();
		activity.listView.loadMoreComplete();
	}
}
