/*
 * When the city-list request fails, it logs the error, sets the empty view's text and falls back
 * to the activity's loadCitiesFromDb, so the list is filled from the local database instead of the
 * network.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CityListErrorListener2 implements Response.ErrorListener {
    final CityListActivity activity;

    CityListErrorListener2(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.emptyView.setText("");
        activity.loadCitiesFromDb();
    }
}
