/*
 * Handles a failed follow request: it logs the error, shows a busy toast and re-enables both
 * follow buttons so the user can try again.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class VideoDetailFollowErrorListener implements ErrorListener {

    final VideoDetailActivity activity;

    VideoDetailFollowErrorListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil
                .showInfoToast(activity.context, "网络繁忙，请稍后再试");
        activity.followButton.setEnabled(true);
        activity.followingButton.setEnabled(true);
    }

}
