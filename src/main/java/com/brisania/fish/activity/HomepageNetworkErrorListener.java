/*
 * Handles a failed diary-list page request on the homepage. It logs the error, shows a network
 * error toast and a network-error empty hint, and stops both list indicators.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

/**
 * Homepage diary list network error listener.
 */
class HomepageNetworkErrorListener implements Response.ErrorListener {

    private final BrisaniaHomepageActivity activity;

    HomepageNetworkErrorListener(BrisaniaHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(activity.context,
                R.string.general_network_error);
        activity.showEmptyHint("网络错误");
        // Both indicators are ended because the failed request may have come from either a
        // pull-to-refresh or a load-more.
        activity.contentList.refreshComplete();
        activity.contentList.loadMoreComplete();
    }
}
