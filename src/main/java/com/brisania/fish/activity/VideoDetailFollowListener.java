/*
 * Applies the server's reply to a follow request by swapping the follow button for the following
 * button on success, or showing a failure toast otherwise.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.android.volley.Response.Listener;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONObject;

class VideoDetailFollowListener implements Listener<String> {

    final VideoDetailActivity activity;

    VideoDetailFollowListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The buttons are re-enabled before parsing, so every outcome leaves them usable.
        activity.followButton.setEnabled(true);
        activity.followingButton.setEnabled(true);
        try {
            JSONObject json = new JSONObject(response);
            // getBoolean throws when status is missing or not a boolean, and that case shows the
            // failure toast.
            if (json.getBoolean("status")) {
                activity.followingButton.setVisibility(View.VISIBLE);
                activity.followButton.setVisibility(View.GONE);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.showInfoToast(activity.context,
                "操作失败");
    }

}
