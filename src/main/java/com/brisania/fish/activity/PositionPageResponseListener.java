/*
 * Handles one page of nearby points. Jackson reads the reply into a PositionResponse, the page's
 * points are appended to the list, and the page counter moves on. Afterwards the progress dialog
 * is closed and both list states are ended, whatever the outcome.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.entity.PageResponse;
import com.brisania.fish.entity.PositionResponse;

import java.io.IOException;

class PositionPageResponseListener implements Response.Listener {
    final BrisaniaChoosePositionActivity activity;

    PositionPageResponseListener(BrisaniaChoosePositionActivity activity) {
        this.activity = activity;
    }

    public void handlePageResponse(String response) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            PositionResponse pageResponse = mapper.readValue(response, PositionResponse.class);
            PageResponse<FishPointEntity> pageData = pageResponse.getPage();
            // With more pages, page becomes getNextPage(), e.g. 2 after page 1. Without, isLoading
            // is set, and the pull listener's onLoadMore then stops fetching until a refresh
            // clears it.
            if (pageData != null && pageData.isHasNext()) {
                this.activity.page = pageData.getNextPage();
            } else {
                this.activity.isLoading = true;
            }

            if (pageData != null) {
                this.activity.appendPoints(pageData.getResult());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This is placed after the try, so a parse failure still ends the spinners.
        this.activity.dismissProgressDialog();
        this.activity.pointListView.refreshComplete();
        this.activity.pointListView.loadMoreComplete();
    }

    @Override
    public void onResponse(Object response) {
        handlePageResponse((String) response);
    }
}
