/*
 * Parses a search response string with Jackson into a PositionResponse, ignoring unknown fields,
 * and replaces the activity's search results with the page's result list. The no-result view is
 * shown when the page or its result list is missing or empty. A parse failure shows a toast and
 * leaves the earlier results untouched, because the clear comes after readValue.
 */
package com.brisania.fish.temp;

import android.view.View;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.PositionResponse;
import com.brisania.fish.notify.ToastUtil;

import java.io.IOException;

class PositionResponseListener implements Response.Listener<String> {

    final TempFishPositionActivity activity;

    PositionResponseListener(TempFishPositionActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        try {
            // A new ObjectMapper is configured on every response.
            PositionResponse pr = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .readValue(response, PositionResponse.class);
            activity.searchResults.clear();
            if (pr != null && pr.getPage() != null && pr.getPage().getResult() != null
                    && pr.getPage().getResult().size() > 0) {
                activity.searchResults.addAll(pr.getPage().getResult());
                activity.noResultView.setVisibility(View.GONE);
            } else {
                activity.noResultView.setVisibility(View.VISIBLE);
            }
            // The adapter is notified in both branches, so an empty result also empties the list
            // on screen.
            activity.searchAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            ToastUtil.showInfoToast(activity.context, "搜索失败，请检查网络");
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
