/*
 * Parses the visited-points response, stores the pointList array in activity.points through
 * Jackson, and starts building markers with the camera moved to the points.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONObject;

class VisitedPointResponseListener implements Response.Listener<String> {
    final VisitedPointActivity activity;

    VisitedPointResponseListener(VisitedPointActivity visitedPointActivity) {
        activity = visitedPointActivity;
    }

    public void onResponse(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);
            String pointList = responseJson.optString("pointList");
            ObjectMapper mapper = new ObjectMapper();
            activity.points = mapper.readValue(pointList, new VisitedPointListType(this));

            activity.loadPointMarkers(activity.points, true);
        } catch (Exception e) {
            // Parse failures are only logged, which leaves activity.points and the map unchanged.
            e.printStackTrace();
        }
    }
}
