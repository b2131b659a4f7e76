/*
 * Reports a failed follow or unfollow request by printing the error's stack trace and showing a
 * fixed info toast in the adapter's context.
 */
package com.brisania.fish.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class FollowErrorListener implements Response.ErrorListener {

    final UserFollowAdapter adapter;

    FollowErrorListener(UserFollowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showInfoToast(adapter.context, "网络繁忙，请稍后再试");
    }

}
