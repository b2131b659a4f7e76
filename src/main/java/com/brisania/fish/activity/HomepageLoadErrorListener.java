/*
 * Handles a failed first load of the homepage. It logs the error, stops the pull-to-refresh, shows
 * a network-error empty hint, closes the progress dialog and shows a network error toast.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

/**
 * Homepage initial load error listener.
 */
class HomepageLoadErrorListener implements Response.ErrorListener {

    private final BrisaniaHomepageActivity activity;

    HomepageLoadErrorListener(BrisaniaHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        // Only refreshComplete is called here, unlike the diary list error listener, which also
        // ends load-more.
        activity.contentList.refreshComplete();
        activity.showEmptyHint("网络错误");
        activity.dismissProgressDialog();
        ToastUtil.showSuccessToast(activity.context,
                R.string.general_network_error);
    }
}
