/*
 * Confirming the weather dialog opens the city list through the host's weather info fragment.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.dialog.ConfirmListener;

class WeatherDialogListener implements ConfirmListener {

  private final WeatherFragment host;

  WeatherDialogListener(final WeatherFragment host) {
    this.host = host;
  }

  @Override
  public void onConfirm() {
    this.host.weatherInfoFragment.openCityList();
  }
}
