/*
 * Implements PayTag for the goods detail screen and only keeps a reference to that screen.
 */
package com.brisania.fish.activity;

import com.brisania.fish.notify.PayTag;

class PayOrderListener implements PayTag {
    final GoodsDetailActivity activity;

    PayOrderListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }
}
