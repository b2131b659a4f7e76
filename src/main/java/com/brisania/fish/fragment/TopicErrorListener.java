/*
 * On a failed topic request, logs the error, shows an info toast, updates the empty-state text and
 * stops both the refresh and load-more indicators.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class TopicErrorListener implements Response.ErrorListener {

  private final TopicFragment host;

  TopicErrorListener(final TopicFragment host) {
    this.host = host;
  }

  @Override
  public void onErrorResponse(final VolleyError error) {
    error.printStackTrace();
    ToastUtil.showInfoToast(this.host.context2, "");
    this.host.setEmptyText("");
    this.host.listView.refreshComplete();
    this.host.listView.loadMoreComplete();
  }
}
