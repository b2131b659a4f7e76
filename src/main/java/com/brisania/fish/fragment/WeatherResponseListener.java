/*
 * Passes the weather response to the host to parse; parse errors are only logged, and the refresh
 * and loading indicators end in every case.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;

class WeatherResponseListener implements Response.Listener<String> {

  private final WeatherInfoFragment host;

  WeatherResponseListener(final WeatherInfoFragment host) {
    this.host = host;
  }

  @Override
  public void onResponse(final String response) {
    try {
      this.host.parseWeather(response);
    } catch (final Exception e) {
      e.printStackTrace();
    }
    this.host.listView.refreshComplete();
    this.host.hideLoading();
  }
}
