/*
 * Handles the server reply to a follow or unfollow request. If the JSON body's boolean status
 * field is true, the listener swaps which of the two buttons is visible; otherwise it shows a
 * failure toast.
 */
package com.brisania.fish.adapter;

import android.widget.TextView;

import com.android.volley.Response;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONObject;

class FollowResponseListener2 implements Response.Listener {

    final UserFollowAdapter adapter;

    final TextView unfollowButton;

    final TextView followButton;

    FollowResponseListener2(UserFollowAdapter adapter, TextView view1, TextView view2) {
        this.adapter = adapter;
        this.followButton = view1;
        this.unfollowButton = view2;
    }

    public void handleResponse(String response) {
        try {
            JSONObject object = new JSONObject(response);
            // A missing status key or text that is not JSON throws, which lands in the catch below
            // and shows the same failure toast.
            if (object.getBoolean("status")) {
                adapter.toggleFollowViews(followButton, unfollowButton);
            } else {
                ToastUtil.showInfoToast(adapter.context, "操作失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showInfoToast(adapter.context, "操作失败");
        }
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((String) o);
    }

}
