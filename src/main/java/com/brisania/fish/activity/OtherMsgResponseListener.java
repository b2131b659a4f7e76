/*
 * Maps the whole reply into an OtherPageResponse stored on pageResponse. It clears messages on
 * page 1, then advances page or marks the end through isLoading. It calls setupActivity before
 * ending both pull states.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.OtherPageResponse;

import java.io.IOException;

class OtherMsgResponseListener implements Response.Listener<String> {
    final OtherMsgActivity activity;

    public void onResponse(String response) {
        try {
            ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            this.activity.pageResponse = mapper.readValue(response, OtherPageResponse.class);
            // On page 1 the old messages are cleared before setupActivity runs. For later pages
            // they stay.
            if (this.activity.page == 1)
                this.activity.messages.clear();
            // A null pageResponse is treated like a last page and also sets isLoading.
            if ((this.activity.pageResponse != null) && (this.activity.pageResponse.isHasNext())) {
                this.activity.page = this.activity.pageResponse.getNextPage();
            } else {
                this.activity.isLoading = true;
            }
            this.activity.setupActivity();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.activity.listView.refreshComplete();
        this.activity.listView.loadMoreComplete();
    }

    OtherMsgResponseListener(OtherMsgActivity otherMsgActivity) {
        this.activity = otherMsgActivity;
    }
}
