/*
 * Handles a failed request on the diary detail screen. It logs the error, shows the network-error
 * toast and closes the progress dialog. It then ends both the refresh and the load-more states of
 * the list, so either kind of pull that started the request is cleared.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class DiaryDetailErrorListener implements Response.ErrorListener {
    final BrisaniaDiaryDetailActivity activity;

    DiaryDetailErrorListener(BrisaniaDiaryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(this.activity, R.string.network_error);
        this.activity.dismissProgressDialog();
        this.activity.listView.refreshComplete();
        this.activity.listView.loadMoreComplete();
    }
}
