/*
 * Handles a failed system message page request: it logs the error, shows the no-internet toast and
 * ends both list indicators, leaving messages and pageIndex unchanged.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class SystemMsgErrorListener implements ErrorListener {

    final SystemMsgActivity activity;

    SystemMsgErrorListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(activity, R.string.no_internet);
        // Both completion calls are made because this listener does not know whether a refresh or
        // a load-more started the request.
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }

}
