/*
 * Reports a failed search with a toast only. The search is not driven by the pull list, so no list
 * indicators are touched.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class VideoSearchErrorListener implements Response.ErrorListener {
	final VideoRecommendActivity activity;
	VideoSearchErrorListener(VideoRecommendActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		ToastUtil.showInfoToast(activity.context, "");
	}
}
