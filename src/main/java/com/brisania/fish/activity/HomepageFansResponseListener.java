/*
 * Parses a paged people response into the homepage followList, tracked by attentionPage and
 * noMoreAttention. The follow adapter is refreshed only while tab 2 is shown. Both list indicators
 * stop afterwards, and also when parsing fails.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.PeopleInfo;

import java.util.List;

import org.json.JSONObject;

class HomepageFansResponseListener implements Response.Listener<String> {
	final BrisaniaHomepageActivity activity;

	HomepageFansResponseListener(BrisaniaHomepageActivity brisaniaHomepageActivity) {
		activity = brisaniaHomepageActivity;
	}

	@Override
	public void onResponse(String response) {
		parseFansPage(response);
	}

	public void parseFansPage(String response) {
		try {
			JSONObject obj = new JSONObject(response);
			JSONObject pageObj = obj.getJSONObject("page");

			// The array is JSON text under page.result, read with unknown fields ignored.
			List<PeopleInfo> objs = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(pageObj.getString("result"),
					new FansListTypeReference(this));

			if (objs != null) {
				// attentionPage 1 marks a fresh load, so old entries are cleared before this page
				// is appended.
				if (activity.attentionPage == 1) {
					activity.followList.clear();
				}

				activity.followList.addAll(objs);

				// 只有在当前页面显示的时候才刷新
				if (activity.currentTab == 2) {
					activity.followAdapter.notifyDataSetChanged();
				}
			}

			// A missing hasNext counts as true and a missing nextPage keeps the current page;
			// hasNext true with nextPage 3 sets attentionPage to 3.
			if (pageObj.optBoolean("hasNext", true)) {
				activity.attentionPage = pageObj.optInt("nextPage", activity.attentionPage);
			} else {
				activity.noMoreAttention = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		activity.contentList.refreshComplete();
		activity.contentList.loadMoreComplete();

	}

}
