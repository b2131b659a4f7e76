/*
 * Shows a network-busy message in the activity's empty view when the city-list request fails, then
 * still refreshes the hot-city list and prints the error.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CityListErrorListener implements Response.ErrorListener {

    final CityListActivity activity;
    CityListErrorListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.emptyView.setText("网络繁忙");

        activity.refreshHotCityList();
        error.printStackTrace();
    }
}
