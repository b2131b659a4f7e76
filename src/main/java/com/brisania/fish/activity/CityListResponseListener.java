/*
 * Handles a successful city-list response by parsing it into the activity's data, marking initials
 * on all cities, then refreshing the city adapter and the hot-city list.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;

class CityListResponseListener implements Response.Listener<String> {

    final CityListActivity activity;
    CityListResponseListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        // A parse failure is only printed, so the marking and both refreshes below still run on
        // whatever the city list already holds.
        try {
            activity.parseCityData(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.markInitials(activity.allCities);

        activity.cityAdapter.notifyDataSetChanged();

        // refresh hot city list
        activity.refreshHotCityList();
    }
}
