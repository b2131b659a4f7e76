/*
 * Reacts to a failed recommendation request. It shows a toast, updates the empty view and stops
 * both indicators, then sizes the header for whatever group row is already loaded, matching
 * VideoRecommendResponseListener.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

import org.xutils.common.util.DensityUtil;

class VideoRecommendErrorListener implements Response.ErrorListener {
	final VideoRecommendActivity activity;
	VideoRecommendErrorListener(VideoRecommendActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		ToastUtil.showInfoToast(activity.context, "");
		activity.updateEmptyView("");
		activity.listView.refreshComplete();
		activity.listView.loadMoreComplete();
		// With groups, 178 dp is subtracted and the row is shown. On a 1920 px screen at density 3
		// that is (1920 - 534) / 2 = 693 px. Without groups, 48 dp gives (1920 - 144) / 2 = 888
		// px.
		if (activity.groups.size() > 0) {
			activity.horizontalList.setVisibility(View.VISIBLE);
			activity.headerLayoutParams.height = (DensityUtil.getScreenHeight()
					- DensityUtil.dip2px(178f)) / 2;
		} else {
			activity.horizontalList.setVisibility(View.GONE);
			activity.headerLayoutParams.height = (DensityUtil.getScreenHeight()
					- DensityUtil.dip2px(48f)) / 2;
		}
	}
}
