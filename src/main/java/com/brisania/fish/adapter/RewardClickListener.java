/*
 * Starts the reward request for the row at a fixed position when its thank button is tapped,
 * passing that message's id. Rapid taps are ignored.
 */
package com.brisania.fish.adapter;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class RewardClickListener implements View.OnClickListener {
	final MessageAdapter2 adapter;
	final int position;

	RewardClickListener(MessageAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if(!ClickDebouncer.isRapidClick()){
			adapter.rewardMessage(position, adapter.messages.get(position).getId());
		}
	}
}
