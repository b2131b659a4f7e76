/*
 * Cancel callback for a weather dialog; cancelling leaves all state unchanged.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.dialog.CancelListener;

class WeatherDialogEmptyListener implements CancelListener {

  private final WeatherFragment host;

  WeatherDialogEmptyListener(final WeatherFragment host) {
    this.host = host;
  }

  @Override
  public void onCancel() {

  }
}
