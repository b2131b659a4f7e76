/*
 * Parses the buy response into an Order stored on the goods detail screen and stops with the
 * order's message when its status is false. Otherwise it continues by the pay type given at
 * construction: balance, alipay and wxpay each call a different screen method.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.Order;
import com.brisania.fish.notify.ToastUtil;

class BuySuccessListener implements Response.Listener<String> {
    final GoodsDetailActivity activity;
    /**
     * Pay type string chosen when the request was made; any value other than the three cases does
     * nothing after parsing.
     */
    final String payType;

    BuySuccessListener(GoodsDetailActivity goodsDetailActivity, String s) {
        activity = goodsDetailActivity;
        payType = s;
    }

    public void handleResponse(String s) {
        try {
            // Unknown JSON fields are ignored, so only a malformed body or a type mismatch reaches
            // the catch.
            activity.order = (new ObjectMapper()).configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false).readValue(s, Order.class);
            // A null status counts as success; only an explicit false shows the message and stops.
            if (activity.order.getStatus() != null && !activity.order.getStatus().booleanValue()) {
                ToastUtil.showInfoToast(activity.context, activity.order.getMsg());
                return;
            }
            switch (payType) {
            case "balance":
                activity.onOrderResult();
                break;

            case "alipay":
                activity.payOrder(activity.order);
                break;

            case "wxpay":
                activity.onPayOrder(activity.order);
                break;

            default:
                break;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }
}
