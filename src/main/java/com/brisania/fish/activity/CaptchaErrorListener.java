/*
 * Handles a failed captcha request on the find-password screen. It closes the progress dialog and
 * shows the unknown-error string resource in a toast.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class CaptchaErrorListener implements Response.ErrorListener {
	final BrisaniaFindPasswordActivity activity;

	CaptchaErrorListener(BrisaniaFindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The dialog is dismissed first so that it does not stay on screen behind the toast.
		activity.dismissProgressDialog();
		ToastUtil.showSuccessToast(activity, R.string.unkown_error);
	}
}
