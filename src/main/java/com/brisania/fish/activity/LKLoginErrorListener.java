/*
 * When the login request fails, logs the error, closes the progress dialog and shows the
 * unstable-network icon toast, the same steps as the add-position error handler.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class LKLoginErrorListener implements ErrorListener {

	final LKLoginActivity activity;

	LKLoginErrorListener(LKLoginActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		activity.dismissProgressDialog();
		ToastUtil.showSuccessToast(activity.context,
				R.drawable.ic_wifi_unstable);
	}
}
