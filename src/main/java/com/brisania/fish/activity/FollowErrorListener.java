/*
 * Handles a failed follow or unfollow request on the homepage. It logs the error, shows a
 * busy-network toast and turns both buttons back on.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

/**
 * Error listener for follow/unfollow operations.
 */
class FollowErrorListener implements Response.ErrorListener {
    private final BrisaniaHomepageActivity activity;

    FollowErrorListener(BrisaniaHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showInfoToast(activity.context, "网络繁忙，请稍后再试");
        // Both buttons are re-enabled, whichever one was pressed, so another attempt can be made.
        activity.followButton.setEnabled(true);
        activity.unfollowButton.setEnabled(true);
    }
}
