/*
 * Reloads weather for the current city after a login or logout, first updating the host's user id.
 */
package com.brisania.fish.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brisania.fish.util.PrefsUtils;

class WeatherLoginReceiver extends BroadcastReceiver {

  private final WeatherInfoFragment host;

  WeatherLoginReceiver(final WeatherInfoFragment host) {
    this.host = host;
  }

  @Override
  public void onReceive(final Context context, final Intent intent) {
    // A missing global_response extra reads as 0, so it is treated as the login branch and still
    // needs isLoginSuccess.
    switch (intent.getIntExtra("global_response", 0)) {
      case 0:
        final boolean isLoginSuccess =
          intent.getBooleanExtra("isLoginSuccess", false);
        if (isLoginSuccess) {
          // Login reads the stored uid preference; logout resets userId to 0 before the same
          // reload.
          this.host.userId = PrefsUtils.getLong3(context, "uid");
          this.host.resolveCityAndLoad();
        }
        break;
      case 1:
        final boolean isLogoutSuccess =
          intent.getBooleanExtra("isLogoutSuccess", false);
        if (isLogoutSuccess) {
          this.host.userId = 0L;
          this.host.resolveCityAndLoad();
        }
        break;
      default:
        break;
    }
  }
}
