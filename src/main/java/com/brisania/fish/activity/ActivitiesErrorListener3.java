/*
 * Handles a failed Volley request for ActivitiesDetailActivity: it dismisses the progress dialog,
 * logs the error, shows a short network-failure toast and then closes the screen.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class ActivitiesErrorListener3 implements Response.ErrorListener {

	final ActivitiesDetailActivity activity;

	ActivitiesErrorListener3(ActivitiesDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.activity.dismissProgressDialog();
		error.printStackTrace();
		ToastUtil.showInfoToast(this.activity.context, "网络不给力");
		this.activity.finish();
	}
}
