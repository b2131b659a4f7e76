/*
 * Opens the sell-detail screen for a tapped goods item, ignoring rapid repeat taps through
 * ClickDebouncer.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.util.ClickDebouncer;

class GoodsItemClickListener implements AdapterView.OnItemClickListener {
	final BrisaniaGoodsActivity activity;

	GoodsItemClickListener(BrisaniaGoodsActivity goods) {
		activity = goods;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!ClickDebouncer.isRapidClick()) {
			Intent intent = new Intent(activity, BrisaniaSellDetailActivity.class);
			// The item is read from the cached list of the selected category typeIndex, so
			// positions must match the list on screen; its id becomes the giftId extra.
			intent.putExtra("giftId", activity.goodsByType.get(activity.typeIndex).get(position).getId());
			activity.startActivity(intent);
		}
	}
}
