/*
 * Volley success callback for the accept request. It reads the JSON status flag, then either marks
 * the message at the captured position as agreed and redraws the list, or shows a toast.
 */
package com.brisania.fish.adapter;

import com.android.volley.Response;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONObject;

class AgreeResponseListener implements Response.Listener {
  final CareMessageAdapter adapter;
  final int position;

  AgreeResponseListener(CareMessageAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public void handleResponse(String response) {
    // Starts as true, so a body that fails to parse as JSON still marks the message agreed.
    // optBoolean returns false when the key is missing.
    boolean status = true;
    try {
      JSONObject obj = new JSONObject(response);
      status = obj.optBoolean("status");
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (status) {
      adapter.messages.get(position).setEnabled(true);
      adapter.notifyDataSetChanged();
    } else {
      ToastUtil.showSuccessToast(adapter.context, R.string.response_unknown);
    }
  }

  @Override
  public void onResponse(Object response) {
    // The cast assumes the request delivers its body as a String.
    String str = (String) response;
    this.handleResponse(str);
  }
}
