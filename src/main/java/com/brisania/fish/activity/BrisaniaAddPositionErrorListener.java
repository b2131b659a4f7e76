/*
 * When a Volley request from BrisaniaAddPositionActivity fails, logs the error, closes the
 * progress dialog and shows the unstable-network icon toast, so the screen is not left waiting on
 * a request that has ended.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class BrisaniaAddPositionErrorListener implements ErrorListener {

	final BrisaniaAddPositionActivity activity;

	BrisaniaAddPositionErrorListener(BrisaniaAddPositionActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		activity.dismissProgressDialog();
		ToastUtil.showSuccessToast(activity,
				R.drawable.ic_wifi_unstable);
	}
}
