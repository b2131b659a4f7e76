/*
 * Switches the goods screen to a tapped category. It moves the selected flag from the old
 * typeIndex to the new one and refreshes the tab strip. It then shows the cached goods or loads
 * them by tag. Rapid repeat taps are ignored.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

import it.sephiroth.android.library.widget.AdapterView;

class GoodsTypeItemClickListener implements AdapterView.OnItemClickListener {
	final BrisaniaGoodsActivity activity;

	GoodsTypeItemClickListener(BrisaniaGoodsActivity goods) {
		activity = goods;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!ClickDebouncer.isRapidClick()) {
			// Clearing the old flag before setting the new one leaves exactly one selected tab,
			// even when the tapped tab is already current.
			activity.typeEntities.get(activity.typeIndex).setIsSelected(false);
			activity.typeEntities.get(position).setIsSelected(true);
			activity.typeIndex = position;
			activity.typeAdapter.notifyDataSetChanged();
			if (activity.typeEntities.get(position).getId() != 0) {
				// A non-zero id loads from the server only when the cache is missing or empty; a
				// first visit calls loadGoodsByTag with its id and position.
				if (activity.goodsByType.get(position) == null || activity.goodsByType.get(position).size() == 0) {
					activity.loadGoodsByTag(activity.typeEntities.get(position).getId(), position);
				} else {
					activity.showGoods(activity.goodsByType.get(position));
				}
			} else { // id 为 0 的分类只显示已有的数据
				if (activity.goodsByType.get(position) != null) {
					activity.showGoods(activity.goodsByType.get(position));
				}
			}
		}
	}
}
