/*
 * Handles a failed attention-list request for AttentionActivity. It logs the error, shows the
 * empty hint and the enter_interact_error toast, then ends both the refresh and load-more states
 * so the list's spinners stop.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class AttentionErrorListener implements Response.ErrorListener {
    final AttentionActivity activity;

    AttentionErrorListener(AttentionActivity attentionActivity) {
        this.activity = attentionActivity;
    }

    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.showEmptyHint("");
        ToastUtil.showSuccessToast(activity.context, R.string.enter_interact_error);
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }
}
