/*
 * Pull-down reloads weather by resolving the city again; load-more has no action here.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.view.PullRefreshListener;

class WeatherPullListener implements PullRefreshListener {

  private final WeatherInfoFragment host;

  WeatherPullListener(final WeatherInfoFragment host) {
    this.host = host;
  }

  @Override
  public void onRefresh() {
    this.host.resolveCityAndLoad();
  }

  @Override
  public void onLoadMore() {

  }
}
