/*
 * On a failed give message request, prints the error, shows a toast by resource id and ends both
 * refresh and load-more on the list. page and noMore are left unchanged.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class GiveMsgErrorListener implements Response.ErrorListener {
    final GiveMsgActivity activity;

    GiveMsgErrorListener(GiveMsgActivity giveMsgActivity) {
        activity = giveMsgActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        volleyerror.printStackTrace();
        ToastUtil.showSuccessToast(activity, 0x7f070039);
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }
}
