/*
 * When the group-info request fails, shows a network toast and re-enables the edit and join
 * buttons, just as the success path in GroupDetailInfoListener does.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class GroupDetailInfoErrorListener implements ErrorListener {

	final GroupDetailActivity activity;

	GroupDetailInfoErrorListener(GroupDetailActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		ToastUtil.showInfoToast(activity.context, "网络不给力");
		activity.editButton.setEnabled(true);
		activity.joinButton.setEnabled(true);
	}
}
