/*
 * Reacts to a broadcast whose Option extra is FRESH by jumping the list to its first row and
 * reloading page one; any other broadcast is ignored.
 */
package com.brisania.fish.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewestFreshReceiver extends BroadcastReceiver {

  private final NewestFragment host;

  NewestFreshReceiver(final NewestFragment host) {
    this.host = host;
  }

  @Override
  public void onReceive(final Context context, final Intent intent) {
    // The null check comes first because getStringExtra returns null when the extra is absent.
    if ((intent.getStringExtra("Option") == null) ||
        !(intent.getStringExtra("Option").equals("FRESH"))) {
      return;
    }
    // scroll to top
    this.host.listView.getLVContent().setSelection(0);
    this.host.reloadFirstPage();
  }
}
