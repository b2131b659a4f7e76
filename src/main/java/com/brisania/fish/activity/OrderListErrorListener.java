/*
 * On a failed order-list request, prints the error, shows the request_failed toast, closes the
 * progress dialog and ends both refresh and load-more states. Unlike the success path, page and
 * noMore are left unchanged.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class OrderListErrorListener implements Response.ErrorListener {

    final BrisaniaOrderActivity activity;

    OrderListErrorListener(BrisaniaOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(activity, R.string.request_failed);
        activity.dismissProgressDialog();
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }
}
