/*
 * On a failed weather request, logs the error, shows a text toast, ends refresh and loading, and
 * sets the forecast header's visibility from any forecasts already held.
 */
package com.brisania.fish.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class WeatherErrorListener implements Response.ErrorListener {

  private final WeatherInfoFragment host;

  WeatherErrorListener(final WeatherInfoFragment host) {
    this.host = host;
  }

  @Override
  public void onErrorResponse(final VolleyError error) {
    error.printStackTrace();
    ToastUtil.showSuccessText(this.host.context2, "");
    this.host.listView.refreshComplete();
    this.host.hideLoading();
    // The header is shown only while forecastList holds at least one day, so an empty or null list
    // hides it.
    if(this.host.forecastList == null || this.host.forecastList.size() == 0) {
      this.host.headerView.setVisibility(View.GONE);
    } else {
      this.host.headerView.setVisibility(View.VISIBLE);
    }
  }
}
