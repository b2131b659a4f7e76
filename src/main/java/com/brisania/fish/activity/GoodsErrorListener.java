/*
 * Handles a failed goods request by hiding the progress dialog, showing the network-unknown toast
 * on the goods screen and logging the error.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class GoodsErrorListener implements Response.ErrorListener {
	final BrisaniaGoodsActivity activity;

	GoodsErrorListener(BrisaniaGoodsActivity brisaniaGoodsActivity) {
		activity = brisaniaGoodsActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgressDialog();
		ToastUtil.showSuccessToast(activity, R.string.network_unkown);
		error.printStackTrace();
	}
}
