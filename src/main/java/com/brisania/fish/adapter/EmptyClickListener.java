/*
 * Listens on each order's detail button; it performs no action beyond the ClickDebouncer check.
 */
package com.brisania.fish.adapter;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class EmptyClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;

	EmptyClickListener(OrderListAdapter orderListAdapter) {
		this.adapter = orderListAdapter;
	}

	@Override
	public void onClick(View v) {
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
	}
}
