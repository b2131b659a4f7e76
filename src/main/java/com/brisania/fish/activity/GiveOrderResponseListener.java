/*
 * Takes a created reward order and sends it down the payment path named by payType. Balance orders
 * are completed by the activity. Alipay orders are paid through rewardHelper with their sign and
 * info, and report back through a PaymentResultCallback. Wxpay orders are passed whole to
 * rewardHelper as a pay request.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.OrderEntity;

class GiveOrderResponseListener implements Response.Listener<String> {
	final BrisaniaGiveActivity activity;
	/**
	 * The payment channel chosen when the order was requested: "balance", "alipay" or "wxpay".
	 */
	final String payType;

	GiveOrderResponseListener(BrisaniaGiveActivity giveActivity, String type) {
		activity = giveActivity;
		payType = type;
	}

	@Override
	public void onResponse(String response) {
		handleOrderResponse(response);
	}

	public void handleOrderResponse(String response) {
		try {
			activity.orderResult = new ObjectMapper().readValue(response, OrderEntity.class);

			switch (payType) {
				case "balance": {
					activity.handleOrderResult();
					break;
				}
				case "alipay": {
					// The sign and info values are kept on the activity as payToken and payRemark
					// before being passed to pay.
					activity.payToken = activity.orderResult.getSign();
					activity.payRemark = activity.orderResult.getInfoParam();

					activity.rewardHelper.pay(activity.payRemark, activity.payToken);
					activity.rewardHelper.setResultListener(new PaymentResultCallback(this));
					break;
				}
				case "wxpay": {
					activity.rewardHelper.sendPayRequest(activity.orderResult);
					break;
				}
				// An unknown payType, like an order that fails to decode, only dismisses the
				// progress dialog.
				default:
					activity.dismissProgressDialog();
			}
		} catch (Exception e) {
			activity.dismissProgressDialog();
			e.printStackTrace();
		}
	}

}
