/*
 * Handles a failed settings request: it closes the progress dialog and toasts the network-error
 * string.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class SettingErrorListener implements Response.ErrorListener
{
	final SettingActivity activity;

	SettingErrorListener(final SettingActivity settingactivity)
	{
		activity = settingactivity;
	}

	public void onErrorResponse(VolleyError volleyerror)
	{
		activity.dismissProgressDialog();
		ToastUtil.showSuccessToast(activity, R.string.network_error);
	}
}
