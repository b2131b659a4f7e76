/*
 * Handles a failed page load of nearby points. After logging and the network-error toast, it
 * closes the progress dialog and ends both refresh and load-more on the point list. It leaves page
 * and isLoading as they were.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class PositionPageErrorListener implements Response.ErrorListener {
    final BrisaniaChoosePositionActivity activity;

    PositionPageErrorListener(BrisaniaChoosePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(this.activity.context, R.string.network_error);
        this.activity.dismissProgressDialog();
        this.activity.pointListView.refreshComplete();
        this.activity.pointListView.loadMoreComplete();
    }
}
