/*
 * Checks the server's reply to a posted comment. A reply that parses as a CommentEntity re-enables
 * the send button; a null result or a parse failure calls revertComment instead.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.Listener;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.CommentEntity;

class VideoDetailCommentListener implements Listener<String> {

    final VideoDetailActivity activity;

    VideoDetailCommentListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // result starts as null, so an exception in readValue leads to the revert branch below.
        CommentEntity result = null;
        try {
            ObjectMapper objectMapper = new ObjectMapper()
                    .configure(
                            DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                            false);
            result = objectMapper.readValue(response, CommentEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) {
            activity.revertComment();
        } else {
            activity.sendButton.setEnabled(true);
        }
    }

}
