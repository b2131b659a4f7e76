/*
 * Volley success handler for the fish-point request. It reads the response string as a JSON object
 * and deserialises its pointList field into FishPointEntity objects with Jackson. It stores them
 * on the BrisaniaFishFragment and then asks the fragment to load them, passing true.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

// FishPointListener: Response.Listener that parses the "pointList" into List<FishPointEntity> and hands it to the fragment.
class FishPointListener implements Response.Listener {
    final BrisaniaFishFragment fragment;

    FishPointListener(BrisaniaFishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        parsePointList((String) response);
    }

    public void parsePointList(String jsonResponse) {
        try {
            JSONObject obj = new JSONObject(jsonResponse);
            // When pointList is missing, readValue below throws, so the request ends in the catch
            // rather than with an empty list.
            String pointList = obj.optString("pointList");
            ObjectMapper objectMapper = new ObjectMapper();
            fragment.fishPoints = objectMapper.readValue(pointList,
                    new FishPointTypeReference(this));
            fragment.loadInstitutions(fragment.fishPoints, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
