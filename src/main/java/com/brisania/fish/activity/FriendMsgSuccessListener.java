/*
 * Parses a friend message page into the screen's response field and updates the paging state
 * before calling setupActivity to show it. Page 1 clears the old messages first. A response
 * without a next page sets noMore; otherwise page moves to nextPage.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.FriendPageResponse;

import java.io.IOException;

class FriendMsgSuccessListener implements Response.Listener<String> {
    final FriendMsgActivity activity;

    FriendMsgSuccessListener(FriendMsgActivity friendMsgActivity) {
        activity = friendMsgActivity;
    }

    public void handleResponse(String s) {
        try {
            activity.response = (new ObjectMapper()).configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(s, FriendPageResponse.class);
            // This check sees the page that was requested, before it is advanced below, so
            // clearing happens only for the first page.
            if (activity.page == 1) {
                activity.messages.clear();
            }
            if (activity.response == null || !activity.response.isHasNext()) {
                activity.noMore = true;
            } else {
                activity.page = activity.response.getNextPage();
            }
            // Only IOException is caught here; any other exception leaves onResponse before the
            // list indicators below are reset.
            activity.setupActivity();
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
        // Runs after success or after a caught IOException, so both list indicators end in either
        // case.
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }
}
