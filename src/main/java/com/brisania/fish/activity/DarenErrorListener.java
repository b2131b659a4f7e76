/*
 * On a failed daren list request, prints the error, sets a fixed header text and shows a toast by
 * resource id. It then ends both the pull-to-refresh and load-more states of the list, so neither
 * indicator stays active.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class DarenErrorListener implements Response.ErrorListener {
    final DarenListActivity activity;

    DarenErrorListener(DarenListActivity darenListActivity) {
        activity = darenListActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        volleyerror.printStackTrace();
        activity.showHeaderText("\u7F51\u7EDC\u4E0D\u7ED9\u529B");
        ToastUtil.showSuccessToast(activity.context, 0x7f070039);
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }
}
