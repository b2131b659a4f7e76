/*
 * Reads the "status" boolean from the reward response. True marks the message at the stored
 * position enabled and refreshes the list; false shows the network_error toast.
 */
package com.brisania.fish.adapter;

import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONObject;

import com.android.volley.Response;

class RewardResponseListener implements Response.Listener<String> {
	final MessageAdapter2 adapter;
	final int position;

	RewardResponseListener(MessageAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onResponse(String response) {
		// If the body can't be parsed as JSON, the exception is printed and success stays true; a
		// missing status reads as false.
		boolean success = true;
		try {
			JSONObject object = new JSONObject(response);
			success = object.optBoolean("status");
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (success) {
			adapter.messages.get(position).setEnabled(true);
			adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showSuccessToast(adapter.context, R.string.network_error);
		}
	}
}
