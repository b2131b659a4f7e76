/*
 * Parses the fishing point detail reply. The text under info is mapped to FishPointEntity on the
 * activity, falling back to an empty entity, and then bound to the views. The progress dialog is
 * closed whether or not parsing succeeds.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.FishPointEntity;

import org.json.JSONObject;

class PositionDetailResponseListener implements Response.Listener<String> {
    final BrisaniaPositionDetailActivity activity;

    PositionDetailResponseListener(final BrisaniaPositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response) {
        handlePositionDetailResponse(response);
    }

    public void handlePositionDetailResponse(final String response) {
        try {
            JSONObject object = new JSONObject(response);
            // A JSON null under info arrives here as the text "null". Jackson maps that text to
            // null, which takes the empty-entity fallback below.
            String content = object.optString("info");
            // If readValue throws, point keeps its earlier value and bindData is skipped.
            activity.point = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(content, FishPointEntity.class);
            if (null == activity.point) {
                activity.point = new FishPointEntity();
            }
            activity.bindData();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        activity.dismissProgressDialog();
    }
}
