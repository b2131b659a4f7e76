/*
 * On a failed tide request, logs the error, ends the pull-refresh, hides loading and shows the
 * network-failure string through the host's stored context.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class TideErrorListener implements Response.ErrorListener {

  private final TideInfoFragment host;

  TideErrorListener(final TideInfoFragment host) {
    this.host = host;
  }

  @Override
  public void onErrorResponse(final VolleyError error) {
    error.printStackTrace();
    this.host.refreshView.refreshComplete();
    this.host.hideLoading();
    ToastUtil.showSuccessToast(this.host.context2, R.string.net_connect_failed);
  }
}
