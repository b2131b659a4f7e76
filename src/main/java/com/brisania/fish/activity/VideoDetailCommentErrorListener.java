/*
 * Handles a failed comment post: it logs the error and calls revertComment, the same path
 * VideoDetailCommentListener takes when the reply cannot be parsed.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class VideoDetailCommentErrorListener implements ErrorListener {

    final VideoDetailActivity activity;

    VideoDetailCommentErrorListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.revertComment();
    }

}
