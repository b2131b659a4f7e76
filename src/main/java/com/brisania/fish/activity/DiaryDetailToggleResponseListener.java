/*
 * Handles the server's reply to a toggle request from the diary detail menu. The toggle value
 * fixed at construction is applied to moreMenu only on success.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.brisania.fish.notify.ToastUtil;

class DiaryDetailToggleResponseListener implements Response.Listener<String> {

	final boolean toggle;

	final BrisaniaDiaryDetailActivity activity;

	DiaryDetailToggleResponseListener(BrisaniaDiaryDetailActivity activity,
			boolean toggle) {
		this.activity = activity;
		this.toggle = toggle;
	}

	@Override
	public void onResponse(String response) {
		// Success means only that the body contains "true" somewhere and that the menu still
		// exists; any other reply shows the failure toast.
		if (response.contains("true") && null != activity.moreMenu) {
			activity.moreMenu.updateChoice(toggle);
			ToastUtil.showInfoToast(activity.context, "操作成功");
		} else {
			ToastUtil.showInfoToast(activity.context, "操作失败，请稍后再试");
		}
		activity.dismissProgressDialog();
	}
}
