/*
 * Parses one page of the message list into the activity. Page 1 rebinds the previews and clears
 * the old messages; the next page number or the noMore flag is set from the page data; appendPage
 * then adds the rows. The dialog and list loading states are reset whether or not parsing
 * succeeded.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.ListOtherResponse;

import java.io.IOException;

class MessageListResponseListener implements Response.Listener<String> {

    final BrisaniaMessageActivity activity;

    MessageListResponseListener(BrisaniaMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // noMore is reset before parsing, so a reply that fails to parse leaves it false and
            // load-more will request again.
            activity.noMore = false;
            ObjectMapper objectMapper = new ObjectMapper();
            // Unknown JSON fields are skipped instead of failing the parse.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            activity.listOtherResponse = objectMapper.readValue(response, ListOtherResponse.class);
            activity.messagePage = activity.listOtherResponse.getPage();
            // page is checked before it is advanced below, so it still names the page that was
            // requested. For example, after a refresh sets it to 1, the old list is replaced
            // rather than extended.
            if (activity.page == 1) {
                activity.bindPreviews();
                activity.messages.clear();
            }
            if (activity.messagePage.isHasNext()) {
                activity.page = activity.messagePage.getNextPage();
            } else {
                // Here "noMore" means there are no more pages, so onLoadMore shows "no more
                // data".
                activity.noMore = true;
            }
            activity.appendPage();
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.dismissProgressDialog();
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }
}
