/*
 * Acts as the Volley error callback for follow and unfollow requests: it prints the stack trace
 * and shows an info toast on the adapter's context, leaving the row's buttons as they were.
 */
package com.brisania.fish.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class FollowErrorListener2 implements Response.ErrorListener {
    final PeopleListAdapter adapter;

    FollowErrorListener2(PeopleListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
        ToastUtil.showInfoToast(adapter.context, "网络繁忙，请稍后再试");
    }
}
