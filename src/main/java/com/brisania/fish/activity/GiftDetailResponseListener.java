/*
 * Parses the gift-detail JSON into the sell-detail screen's giftDetail, goods and imageUrls
 * fields, then asks the screen to bind them to its views.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.GiftDetailResponse;

import java.io.IOException;

class GiftDetailResponseListener implements Response.Listener<String> {

    private final BrisaniaSellDetailActivity activity;

    GiftDetailResponseListener(BrisaniaSellDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            activity.giftDetail = mapper.readValue(response, GiftDetailResponse.class);
            activity.goods = activity.giftDetail.getGoods();
            activity.imageUrls = activity.goods.getDetailImgUrl();
            // bindGoods runs only after all three fields are set; a parse failure skips it.
            activity.bindGoods();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the progress dialog closes whether or not parsing
        // succeeded.
        activity.dismissProgressDialog();
    }
}
