/*
 * Handles the find-password reply. The server's "msg" is shown whatever the status is, and the
 * screen closes only when "status" is true.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONObject;

class FindPasswordResponseListener implements Response.Listener<String> {

	final BrisaniaFindPasswordActivity activity;

	FindPasswordResponseListener(BrisaniaFindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String s) {
		activity.dismissProgressDialog();
		try {
			final JSONObject json = new JSONObject(s);
			if (json.getBoolean("status")) {
				ToastUtil.showInfoToast(activity.context, json.getString("msg"));
				activity.finish();
			} else {
				ToastUtil.showInfoToast(activity.context, json.getString("msg"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
