/*
 * Applies the server's favor result to the open diary. The JSON body gives "count" and "optFlag",
 * and these are stored on the diary and copied into resultIntent as "praise" and "praiseCount".
 */
package com.brisania.fish.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class DiaryDetailFavorResponseListener implements Response.Listener<String> {
	final BrisaniaDiaryDetailActivity activity;

	DiaryDetailFavorResponseListener(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// optInt returns 0 for a missing key, so a missing count reads as 0 and a missing
			// optFlag reads as not favored.
			int count = json.optInt("count");
			boolean favored = json.optInt("optFlag") != 0;
			activity.diary.setFavorCount(count);
			activity.diary.setIsFavor(favored);
			activity.resultIntent.putExtra("praise", activity.diary.isFavor());
			activity.resultIntent.putExtra("praiseCount", activity.diary.getFavorCount());
		} catch (Exception e) {
			// When the body is not JSON, the UI is redrawn from the diary, which still holds its
			// old values.
			activity.updateFavor(activity.diary);
			e.printStackTrace();
		}
		// The button is re-enabled on both paths so that another favor tap is possible.
		activity.favorButton.setEnabled(true);
	}
}
