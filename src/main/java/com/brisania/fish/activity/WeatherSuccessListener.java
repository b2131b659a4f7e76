/*
 * Passes the weather response to the city list screen for parsing, then loads cities from the
 * database.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;

class WeatherSuccessListener implements Response.Listener<String> {
    final CityListActivity activity;

    WeatherSuccessListener(CityListActivity cityListActivity) {
        activity = cityListActivity;
    }

    public void handleResponse(String s) {
        try {
            // A parse failure is only printed, so loadCitiesFromDb still runs and the list shows
            // whatever the database holds.
            activity.parseWeatherResponse(s);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        activity.loadCitiesFromDb();
    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }
}
