/*
 * Handles a failed reward request by showing the network_error string as a toast through the
 * adapter's context. The row is left unchanged.
 */
package com.brisania.fish.adapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class RewardErrorListener implements Response.ErrorListener {
	final MessageAdapter2 adapter;

	RewardErrorListener(MessageAdapter2 adapter) {
		this.adapter = adapter;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		ToastUtil.showSuccessToast(adapter.context, R.string.network_error);
	}

}
