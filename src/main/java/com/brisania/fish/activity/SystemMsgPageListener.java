/*
 * Parses one page of system messages into activity.pageResponse, clears the list on page 1, then
 * either advances pageIndex or sets noMore before asking the activity to rebuild its list. The
 * mapper ignores unknown JSON fields.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.Listener;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.SystemPageResponse;

import java.io.IOException;

class SystemMsgPageListener implements Listener<String> {

    final SystemMsgActivity activity;

    SystemMsgPageListener(SystemMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            ObjectMapper objectMapper = new ObjectMapper()
                    .configure(
                            DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                            false);
            activity.pageResponse = objectMapper.readValue(response,
                    SystemPageResponse.class);
            // pageIndex 1 means a fresh load, so old messages are dropped before updateList adds
            // the new page.
            if (activity.pageIndex == 1) {
                activity.messages.clear();
            }
            if (activity.pageResponse != null
                    && activity.pageResponse.isHasNext()) {
                // Example: hasNext true with nextPage 3 makes the next load request page 3.
                activity.pageIndex = activity.pageResponse.getNextPage();
            } else {
                activity.noMore = true;
            }
            activity.updateList();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // These calls sit outside the try, so the indicators stop even when parsing throws
        // IOException.
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }

}
