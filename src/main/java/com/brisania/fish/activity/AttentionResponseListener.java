/*
 * Handles the Volley string response for a paged list of people. The "result" text inside the
 * "page" object is mapped to a list. On page 1 that list replaces the activity's people; on later
 * pages it is appended. The next page number or the end flag is then stored. Whatever happens
 * while parsing, the count text and empty hint for the current flag are set and both pull-list
 * indicators are stopped.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.json.JSONObject;

class AttentionResponseListener implements Response.Listener {
	final AttentionActivity activity;
	AttentionResponseListener(AttentionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(Object response) {
		handleAttentionResponse((String) response);
	}
	public void handleAttentionResponse(String response) {
		int totalCount = 0;
		try {
			// Any parse failure, including a missing "page" object, jumps to the catch with
			// totalCount still 0.
			JSONObject page = new JSONObject(response).getJSONObject("page");
			List people = (List) new ObjectMapper().configure(
					DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
					false).readValue(page.optString("result", ""),
					new PeopleInfoListType(this));
			if (people != null) {
				// Page 1 means a fresh load or a refresh, so old rows are dropped instead of
				// duplicated.
				if (activity.pageNo == 1) {
					activity.people.clear();
				}
				activity.people.addAll(people);
				activity.peopleAdapter.notifyDataSetChanged();
			}
			// A missing hasNext counts as true, and a missing nextPage keeps the current pageNo,
			// so the same page would be requested again.
			if (page.optBoolean("hasNext", true)) {
				activity.pageNo = page.optInt("nextPage", activity.pageNo);
			} else {
				activity.noMore = true;
			}
			// With no totalCount in the page, the size of the list after appending is used, e.g.
			// 20 rows already shown plus 8 new gives 28.
			totalCount = page.optInt("totalCount",
					activity.people.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Flag 0 shows a hint about not following anyone yet and flag 1 a hint about having no
		// fans; any other flag sets neither.
		switch (activity.flag) {
		case 0:
			activity.setCountText("", String.format("", totalCount),
					"");
			activity.showEmptyHint("还没有关注别人哦，快去关注吧～");
			break;
		case 1:
			activity.setCountText("", String.format("", totalCount), "");
			activity.showEmptyHint("还没有粉丝哦，快去发布有趣的帖子吧～");
			break;
		}
		// Stopping both indicators here, outside the try, keeps the list from being stuck in a
		// loading state after a bad response.
		activity.listView.refreshComplete();
		activity.listView.loadMoreComplete();
	}
}
