package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.GoodsEntity;
import com.brisania.fish.util.ClickDebouncer;

class GoodsItemClickListener2 implements AdapterView.OnItemClickListener {
    final MallActivity activity;

    GoodsItemClickListener2(MallActivity paramMallActivity) {
        this.activity = paramMallActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Opens the detail screen for the tapped goods. The id travels under the key "giftId",
        // which the detail screen reads.
        if (!ClickDebouncer.isRapidClick()) {
            // paramInt indexes goods directly, so the list must not carry a header row that shifts
            // positions.
            GoodsEntity localGoodsEntity = this.activity.goods.get(paramInt);
            Intent localIntent = new Intent(this.activity.context, GoodsDetailActivity.class);
            localIntent.putExtra("giftId", localGoodsEntity.getId());
            this.activity.startActivity(localIntent);
        }
    }
}
