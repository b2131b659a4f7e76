/*
 * Applies the server's reply to a favor toggle. When status is true, the favor button is
 * re-enabled and isFavor and favorCount are copied onto the video. Any other reply shows a busy
 * toast and redraws the favor state.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.Listener;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONObject;

class VideoDetailFavorListener implements Listener<String> {

    final VideoDetailActivity activity;

    VideoDetailFavorListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // A false or missing status, or unparseable JSON, falls through to the toast and
            // updateFavorState below.
            if (json.optBoolean("status", false)) {
                activity.favorButton.setEnabled(true);
                // Missing fields keep the video's current values.
                activity.video.setIsFavor(json.optBoolean("isFavor",
                        activity.video.getIsFavor()));
                activity.video.setFavorCount(json.optInt("favorCount",
                        activity.video.getFavorCount()));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.showSuccessText(activity.context, "服务器繁忙，请稍后再试");
        activity.updateFavorState(activity.video);
    }

}
