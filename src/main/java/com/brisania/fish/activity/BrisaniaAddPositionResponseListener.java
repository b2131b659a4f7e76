/*
 * Parses the JSON reply to an add-position request. A true "status" shows the server's "msg" and
 * closes the progress dialog. A false one calls requestQiniuToken for the point's image. A reply
 * that is not valid JSON reports an upload error and closes the dialog.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.Listener;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BrisaniaAddPositionResponseListener implements Listener {

	final BrisaniaAddPositionActivity activity;

	BrisaniaAddPositionResponseListener(BrisaniaAddPositionActivity activty) {
		this.activity = activty;
	}

	public void handleAddPositionResponse(String response) {
		try {
			JSONObject res = new JSONObject(response);
			// optBoolean gives false when "status" is missing or not a boolean, so such replies
			// also take the requestQiniuToken branch.
			boolean success = res.optBoolean("status");
			String message = res.optString("msg");

			if (success) {
				ToastUtil.showInfoToast(activity.context, message);
				activity.dismissProgressDialog();
			} else {
				activity.requestQiniuToken(activity.pointEntity, "image");
			}

		} catch (JSONException e) {
			activity.showUploadError();
			activity.dismissProgressDialog();
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(Object response) {
		// The listener is raw, so Volley hands over an Object; the cast assumes the request
		// delivers a String body.
		handleAddPositionResponse((String) response);
	}
}
