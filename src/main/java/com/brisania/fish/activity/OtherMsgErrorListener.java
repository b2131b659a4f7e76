/*
 * When a message request fails, it shows the network-error string and ends the list's refresh and
 * load-more states. No progress dialog is dismissed here.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class OtherMsgErrorListener implements Response.ErrorListener {
    final OtherMsgActivity activity;

    OtherMsgErrorListener(OtherMsgActivity otherMsgActivity) {
        this.activity = otherMsgActivity;
    }

    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(this.activity, R.string.brisania_networkerror);
        this.activity.listView.refreshComplete();
        this.activity.listView.loadMoreComplete();
    }
}
