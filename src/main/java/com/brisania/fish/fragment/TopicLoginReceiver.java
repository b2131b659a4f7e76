/*
 * Reloads the topic list from page one when a broadcast reports a successful login or logout;
 * other broadcasts leave it unchanged.
 */
package com.brisania.fish.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TopicLoginReceiver extends BroadcastReceiver {

  private final TopicFragment host;

  TopicLoginReceiver(final TopicFragment host) {
    this.host = host;
  }

  @Override
  public void onReceive(final Context context, final Intent intent) {
    // A missing global_response extra reads as 0, so it takes the login branch and still needs
    // isLoginSuccess to be true.
    switch (intent.getIntExtra("global_response", 0)) {
      case 0:
        if (intent.getBooleanExtra("isLoginSuccess", false)) {
          this.host.reloadFirstPage();
        }
        break;
      case 1:
        if (intent.getBooleanExtra("isLogoutSuccess", false)) {
          this.host.reloadFirstPage();
        }
        break;
      default:
        break;
    }
  }
}
