/*
 * Parses the goods detail response into the screen's accountInfo and goods, then either binds it
 * or closes the screen. A null goods finishes the screen with a toast. Otherwise imageUrls gets
 * the detail image list or an empty list, bindGoods runs, and the progress dialog goes away. A
 * parse failure is handled the same way as in GoodsDetailErrorListener.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.GiftDetailResponse;
import com.brisania.fish.entity.GoodsEntity;
import com.brisania.fish.notify.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;

class GoodsDetailSuccessListener implements Response.Listener<String> {
    final GoodsDetailActivity activity;

    GoodsDetailSuccessListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    public void handleResponse(String s) {
        try {
            // Unlike the other parsers here, this mapper keeps Jackson's default of failing on
            // unknown fields, so an extra field in the response sends control to the catch.
            activity.accountInfo = (new ObjectMapper()).readValue(s, GiftDetailResponse.class);
            activity.goods = activity.accountInfo.getGoods();
            if (activity.goods == null) {
                ToastUtil.showInfoToast(activity.context, "\u5546\u54C1\u4E0D\u5B58\u5728");
                activity.finish();
                return;
            }
            // imageUrls is non-null whenever bindGoods runs.
            if (activity.goods.getDetailImgUrl() != null) {
                activity.imageUrls = activity.goods.getDetailImgUrl();
            } else {
                activity.imageUrls = new ArrayList<>();
            }
            activity.bindGoods();
            activity.dismissProgressDialog();
        } catch (IOException ioexception) {
            activity.dismissProgressDialog();
            ioexception.printStackTrace();
            activity.goods = new GoodsEntity();
            ToastUtil.showInfoToast(activity.context, "\u5546\u54C1\u4E0D\u5B58\u5728");
            activity.finish();
        }
    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }
}
