/*
 * Handles a failed video detail request: it logs the error, shows the network text as a toast and
 * in the empty view, updates the comment count and stops both list indicators.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class VideoDetailPageErrorListener implements ErrorListener {

    final VideoDetailActivity activity;

    VideoDetailPageErrorListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showInfoToast(activity.context, "网络不给力");
        activity.updateEmptyView("网络不给力");
        activity.updateCommentCount();
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }

}
