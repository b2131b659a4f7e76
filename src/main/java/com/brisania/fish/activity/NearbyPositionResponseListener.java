/*
 * Reads one page of point search results with Jackson into a PositionResponse and shows its points
 * in the search list. It also records the number of the next page or, when there is none, sets
 * isSearching.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.R;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.entity.PageResponse;
import com.brisania.fish.entity.PositionResponse;
import com.brisania.fish.notify.ToastUtil;

import java.io.IOException;

class NearbyPositionResponseListener implements Response.Listener {
    final BrisaniaChoosePositionActivity activity;

    NearbyPositionResponseListener(BrisaniaChoosePositionActivity activity) {
        this.activity = activity;
    }

    public void handleNearbyResponse(String response) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            PositionResponse pageResponse = mapper.readValue(response, PositionResponse.class);
            PageResponse<FishPointEntity> pageData = pageResponse.getPage();
            // With more pages, searchPage takes getNextPage(), e.g. 2 after page 1; a missing page
            // or a false hasNext sets isSearching to true instead.
            if (pageData != null && pageData.isHasNext()) {
                this.activity.searchPage = pageData.getNextPage();
            } else {
                this.activity.isSearching = true;
            }

            if (pageData != null) {
                this.activity.showSearchResults(pageData.getResult());
            }
        } catch (IOException e) {
            ToastUtil.showSuccessToast(this.activity.context, R.string.network_error);
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleNearbyResponse((String) response);
    }
}
