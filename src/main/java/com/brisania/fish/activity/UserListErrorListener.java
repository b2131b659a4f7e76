/*
 * Handles a failed user list request: it logs the error, puts the network text in the empty view,
 * shows the no-internet toast and stops both list indicators, leaving userList and pageNo
 * unchanged.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class UserListErrorListener implements ErrorListener {

    final UserListActivity activity;

    UserListErrorListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.updateEmptyView("网络不给力");
        ToastUtil.showSuccessToast(activity.context, R.string.no_internet);
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }

}
