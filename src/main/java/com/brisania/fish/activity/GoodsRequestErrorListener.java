/*
 * On a failed goods request, logs the error, shows the network-unknown toast on the goods screen
 * and dismisses the progress dialog.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class GoodsRequestErrorListener implements Response.ErrorListener {
	final BrisaniaGoodsActivity activity;

	GoodsRequestErrorListener(BrisaniaGoodsActivity brisaniaGoodsActivity) {
		activity = brisaniaGoodsActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		ToastUtil.showSuccessToast(activity, R.string.network_unkown);
		activity.dismissProgressDialog();
	}
}
