/*
 * Volley error callback for the accept request. On any network or server error it shows the
 * response_unknown string as a toast and leaves the message's state as it was.
 */
package com.brisania.fish.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class AgreeErrorListener implements Response.ErrorListener {
  final CareMessageAdapter adapter;

  AgreeErrorListener(CareMessageAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    ToastUtil.showSuccessToast(adapter.context, R.string.response_unknown);
  }
}
