/*
 * Parses one page of orders into the activity. Page 1 clears the old orders, the next page number
 * or noMore is set from the page data, and categorizeOrders is then called. The dialog and list
 * loading states are reset whether or not parsing succeeded.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.OrderResponse;

import java.io.IOException;

class OrderListResponseListener implements Response.Listener<String> {

    final BrisaniaOrderActivity activity;

    OrderListResponseListener(BrisaniaOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            activity.orderResponse = objectMapper.readValue(response, OrderResponse.class);
            activity.orderPage = activity.orderResponse.getPage();
            // page is checked before it is advanced below, so 1 here means page 1 was the one
            // requested. noMore is never cleared in this listener; OrderRefreshListener.onRefresh
            // does that.
            if (activity.page == 1) {
                activity.orders.clear();
            }
            // A missing page object is treated like a last page, so noMore becomes true.
            if (activity.orderPage != null && activity.orderPage.isHasNext()) {
                activity.page = activity.orderPage.getNextPage();
            } else {
                activity.noMore = true;
            }
            activity.categorizeOrders();
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.dismissProgressDialog();
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
    }
}
