/*
 * Parses a paged people response into the homepage fansList, tracked by fansPage and noMoreFans.
 * The fans adapter is refreshed only while tab 3 is visible. The list indicators are completed
 * after success or failure.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.PeopleInfo;

import java.util.List;

import org.json.JSONObject;

class HomepagePeopleResponseListener implements Response.Listener<String> {
	final BrisaniaHomepageActivity activity;

	HomepagePeopleResponseListener(BrisaniaHomepageActivity brisaniaHomepageActivity) {
		activity = brisaniaHomepageActivity;
	}

	@Override
	public void onResponse(String response) {
		parsePeoplePage(response);
	}

	public void parsePeoplePage(String response) {
		try {
			JSONObject obj = new JSONObject(response);

			JSONObject pageObj = obj.getJSONObject("page");

			// page.result holds the array as JSON text; unknown PeopleInfo fields are skipped.
			List<PeopleInfo> objs = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(pageObj.getString("result"),
					new PeopleListTypeReference(this));

			if (objs != null) {
				// fansPage 1 means the first page, so the list is emptied before adding.
				if (activity.fansPage == 1) {
					activity.fansList.clear();
				}

				activity.fansList.addAll(objs);

				// 只有在当前页面显示的时候才刷新
				if (activity.currentTab == 3) {
					activity.fansAdapter.notifyDataSetChanged();
				}
			}

			// hasNext defaults to true and nextPage to the current fansPage; hasNext false sets
			// noMoreFans, which stops the tab 3 load-more.
			if (pageObj.optBoolean("hasNext", true)) {
				activity.fansPage = pageObj.optInt("nextPage", activity.fansPage);
			} else {
				activity.noMoreFans = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		activity.contentList.refreshComplete();
		activity.contentList.loadMoreComplete();
	}

}
