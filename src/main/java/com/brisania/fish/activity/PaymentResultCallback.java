/*
 * Reacts to the result of an alipay payment started by GiveOrderResponseListener, reaching the
 * give activity through it. Success calls returnSelectedMoney, shows the exchange note and reloads
 * the give list. Confirming or failure only hides the progress dialog.
 */
package com.brisania.fish.activity;

import com.brisania.fish.R;
import com.brisania.fish.notify.PayListener;
import com.brisania.fish.notify.ToastUtil;

class PaymentResultCallback implements PayListener {
	final GiveOrderResponseListener parent;

	PaymentResultCallback(GiveOrderResponseListener orderResponseListener) {
		parent = orderResponseListener;
	}

	@Override
	public void onPaySuccess() {
		parent.activity.returnSelectedMoney();
		ToastUtil.showErrorToast(parent.activity.context, R.string.exchange_note);
		parent.activity.loadGiveList();
	}

	@Override
	public void onPayConfirming() {
		parent.activity.dismissProgressDialog();
	}

	@Override
	public void onPayFailed() {
		parent.activity.dismissProgressDialog();
	}
}
