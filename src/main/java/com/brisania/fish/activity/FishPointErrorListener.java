/*
 * When the request for the user's fishing points fails, it shows the network-error string, closes
 * the progress dialog and ends both the refresh and load-more states of the list so it can be
 * pulled again.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class FishPointErrorListener implements Response.ErrorListener {
    final MyFishPointActivity activity;

    FishPointErrorListener(MyFishPointActivity fishPointActivity) {
        this.activity = fishPointActivity;
    }

    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(this.activity.context, R.string.brisania_networkerror);
        this.activity.dismissProgressDialog();
        this.activity.listView.refreshComplete();
        this.activity.listView.loadMoreComplete();
    }
}
