/*
 * Dismisses the adapter's package-visible popupWindow when the popup container is tapped, unless
 * ClickDebouncer rejects the tap as too rapid.
 */
package com.brisania.fish.adapter;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class DismissPopupClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;

	DismissPopupClickListener(OrderListAdapter orderListAdapter) {
		this.adapter = orderListAdapter;
	}

	@Override
	public void onClick(View v) {
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
		adapter.popupWindow.dismiss();
	}

}
