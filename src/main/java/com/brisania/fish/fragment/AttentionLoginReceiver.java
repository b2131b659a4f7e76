/*
 * Reloads the host fragment's groups when a broadcast reports a successful login or logout; other
 * broadcasts leave it unchanged.
 */
package com.brisania.fish.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AttentionLoginReceiver extends BroadcastReceiver {

  private final AttentionGroupFragment host;

  AttentionLoginReceiver(final AttentionGroupFragment host) {
    this.host = host;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A missing global_response extra reads as 0, so it takes the login branch and still needs
    // isLoginSuccess to be true before anything reloads.
    switch (intent.getIntExtra("global_response", 0)) {
      case 0:
        if (intent.getBooleanExtra("isLoginSuccess", false)) {
          this.host.loadGroups();
        }
        break;
      case 1:
        if (intent.getBooleanExtra("isLogoutSuccess", false)) {
          this.host.loadGroups();
        }
        break;
      default:
        break;
    }
  }
}
