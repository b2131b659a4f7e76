/*
 * Opens GoodsDetailActivity for a tapped goods item in MallActivity, passing the item's id under
 * "giftId".
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.GoodsEntity;
import com.brisania.fish.util.ClickDebouncer;

class GoodsItemClickListener2 implements AdapterView.OnItemClickListener {
    final MallActivity activity;

    GoodsItemClickListener2(MallActivity mallActivity) {
        this.activity = mallActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ClickDebouncer drops rapid repeat taps so only one detail screen starts.
        if (!ClickDebouncer.isRapidClick()) {
            // position indexes goods directly, so the list must not carry a header row that shifts
            // positions.
            GoodsEntity item = this.activity.goods.get(position);
            Intent intent = new Intent(this.activity.context, GoodsDetailActivity.class);
            intent.putExtra("giftId", item.getId());
            this.activity.startActivity(intent);
        }
    }
}
