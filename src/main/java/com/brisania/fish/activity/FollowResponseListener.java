/*
 * Handles the server's reply to a follow or unfollow request on the homepage. Both buttons are
 * enabled again first. A true "status" sets RESULT_OK with the isFollowing flag for the calling
 * activity and passes the two labels to swapVisibility. A false status, or any parse error, shows
 * a failure toast instead.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.volley.Response;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONObject;

/**
 * Response listener for follow/unfollow operations.
 */
class FollowResponseListener implements Response.Listener<String> {
    private final BrisaniaHomepageActivity activity;
    private final boolean isFollowing;
    private final TextView followText;
    private final TextView unfollowText;

    FollowResponseListener(BrisaniaHomepageActivity activity, boolean isFollowing,
            TextView followText, TextView unfollowText) {
        this.activity = activity;
        this.isFollowing = isFollowing;
        this.followText = followText;
        this.unfollowText = unfollowText;
    }

    @Override
    public void onResponse(String response) {
        // This runs before parsing, so the buttons come back even when the body is malformed and
        // the catch is taken.
        activity.followButton.setEnabled(true);
        activity.unfollowButton.setEnabled(true);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getBoolean throws if "status" is missing or not a boolean, which ends in the same
            // failure toast as a false status.
            if (jsonObject.getBoolean("status")) {
                Intent intent = new Intent();
                // The result carries the isFollowing value this listener was built with, not a
                // value read from the response.
                intent.putExtra("isFollowing", isFollowing);
                activity.setResult(Activity.RESULT_OK, intent);
                // The labels are only changed after the server confirms, so a failure leaves the
                // UI in its old state.
                activity.swapVisibility(followText, unfollowText);
            } else {
                ToastUtil.showInfoToast(activity.context, "操作失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showInfoToast(activity.context, "操作失败");
        }
    }
}
