/*
 * Reacts to a failed video-group request by logging, showing a toast, refreshing the empty view
 * and stopping both list indicators. The page number is left untouched, so the next load-more asks
 * for the same page again.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class VideoGroupErrorListener implements Response.ErrorListener {
	final VideoGroupActivity activity;
	VideoGroupErrorListener(VideoGroupActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		ToastUtil.showInfoToast(activity.context, "");
		activity.updateEmptyView("");
		activity.listView.refreshComplete();
		activity.listView.loadMoreComplete();
	}
}
