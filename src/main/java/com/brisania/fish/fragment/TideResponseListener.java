/*
 * Hands the raw tide response to the host to parse and display; any exception there shows the
 * network-failure string.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;

import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class TideResponseListener implements Response.Listener<String> {

  private final TideInfoFragment host;

  TideResponseListener(final TideInfoFragment host) {
    this.host = host;
  }

  @Override
  public void onResponse(final String response) {
    try {
      this.host.loadTideData(response);
    } catch (final Exception e) {
      e.printStackTrace();
      ToastUtil.showSuccessToast(this.host.context2, R.string.net_connect_failed);
    }
    // The refresh and loading indicators end whether parsing succeeded or failed.
    this.host.refreshView.refreshComplete();
    this.host.hideLoading();
  }
}
