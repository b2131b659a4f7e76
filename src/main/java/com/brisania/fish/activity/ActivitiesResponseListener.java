/*
 * Parses a paged activities response into the ActivitiesActivity list, then moves its page number
 * forward or marks the data as ended. It then refreshes the list view and ends its pull-to-refresh
 * and load-more states.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.json.JSONObject;

class ActivitiesResponseListener implements Response.Listener<String> {
	final ActivitiesActivity activity;

	ActivitiesResponseListener(ActivitiesActivity activitiesActivity) {
		activity = activitiesActivity;
	}

	@Override
	public void onResponse(String response) {
		parseActivities(response);
	}

	public void parseActivities(String response) {
		try {
			JSONObject obj = new JSONObject(response);

			// The "result" value is JSON array text, decoded with unknown fields ignored. A
			// missing key or bad JSON jumps to the catch and leaves the list unchanged.
			List objs = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(obj.getString("result"), new ActivityListTypeRef(this));

			if (objs != null && objs.size() > 0) {

				// Page 1 replaces the list and later pages append to it; a null or empty result
				// leaves the list as it was, even on page 1.
				if (activity.pageNo == 1) {
					activity.activities.clear();
					activity.activities.addAll(objs);
				} else {
					activity.activities.addAll(objs);
				}
			}

			if (obj.getBoolean("hasNext")) {
				activity.pageNo = obj.getInt("nextPage");
			} else {
				activity.dataEnd = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// These steps run after the try, so the list indicators also stop after a parse failure.
		activity.showNoActivities();
		activity.activityAdapter.notifyDataSetChanged();
		activity.listView.refreshComplete();
		activity.listView.loadMoreComplete();

		activity.loading = true;
	}
}
