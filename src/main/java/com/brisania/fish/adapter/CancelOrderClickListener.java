/*
 * On a tap that passes ClickDebouncer, hands the row position and that order's id to the adapter's
 * initPopupWindow.
 */
package com.brisania.fish.adapter;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class CancelOrderClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final int position;

	CancelOrderClickListener(OrderListAdapter orderListAdapter, final int position) {
		this.adapter = orderListAdapter;
		this.position = position;
	}
	

	@Override
	public void onClick(View v) {
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
		// The position is fixed when the row is bound, but the order is looked up at click time in
		// the adapter's current list.
		adapter.initPopupWindow(position, this.adapter.orders.get(position).getId());
	}

}
