/*
 * Handles a failed request for the full gift list by logging the error, showing the
 * network-failure string and hiding the host's loading indicator.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class SellAllErrorListener implements Response.ErrorListener {

  private final BrisaniaSellAllFragment host;

  SellAllErrorListener(final BrisaniaSellAllFragment host) {
    this.host = host;
  }

  @Override
  public void onErrorResponse(final VolleyError error) {
    error.printStackTrace();
    ToastUtil.showSuccessToast(
      this.host.getActivity(), R.string.net_connect_failed);

    this.host.hideLoading();
  }
}
