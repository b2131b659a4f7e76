/*
 * Receives the order-creation reply for the sell-detail screen, stores the parsed OrderEntity on
 * it, then branches on the pay type given at construction.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.OrderEntity;

class OrderResponseListener implements Response.Listener<String> {

    private final BrisaniaSellDetailActivity activity;
    private final String payType;

    OrderResponseListener(BrisaniaSellDetailActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onResponse(String s) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            activity.order = mapper.readValue(s, OrderEntity.class);
            // Only the balance pay type goes on to handleOrderResult, which runs after the order
            // field is already set.
            if (payType.equals("balance")) {
                activity.handleOrderResult();
            } else if (payType.equals("alipay")) {
            } else if (payType.equals("wxpay")) {
            }
        } catch (Exception e) {
            // A parse failure is only printed, and the screen's earlier order value stays in
            // place.
            e.printStackTrace();
        }
    }
}
