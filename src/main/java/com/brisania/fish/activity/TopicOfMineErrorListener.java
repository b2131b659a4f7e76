/*
 * Handles a failed topic page request: it logs the error, shows the same network text as a toast
 * and in the empty view, and stops both list indicators, leaving diaryList and pageNo unchanged.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class TopicOfMineErrorListener implements ErrorListener {

    final TopicOfMineActivity activity;

    TopicOfMineErrorListener(TopicOfMineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showInfoToast(activity.context, "网络不给力");
        activity.updateEmptyView("网络不给力");
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }

}
