/*
 * Handles a failed favor request: it logs the error, shows the no-internet toast and calls
 * updateFavorState with the current video so the favor display is redrawn from the video's stored
 * state.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class VideoDetailFavorErrorListener implements ErrorListener {

    final VideoDetailActivity activity;

    VideoDetailFavorErrorListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showSuccessToast(activity.context, R.string.no_internet);
        activity.updateFavorState(activity.video);
    }

}
