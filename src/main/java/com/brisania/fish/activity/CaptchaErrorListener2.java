/*
 * Handles a failed captcha request: it closes the progress dialog and shows the network-error
 * string as a toast.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class CaptchaErrorListener2 implements Response.ErrorListener
{
	final RegisterActivity activity;

	CaptchaErrorListener2(final RegisterActivity activity1)
	{
		activity = activity1;
	}
	public void onErrorResponse(VolleyError volleyerror)
	{
		activity.dismissProgressDialog();
		ToastUtil.showSuccessToast(activity, R.string.network_error);
	}
}
