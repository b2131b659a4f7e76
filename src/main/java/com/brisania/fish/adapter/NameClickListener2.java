/*
 * Opens the sender's homepage when a message title is tapped, putting the sender id of the message
 * at the stored position into the "personalUid" extra. Taps that ClickDebouncer reports as rapid
 * are dropped.
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.BrisaniaHomepageActivity;
import com.brisania.fish.util.ClickDebouncer;

class NameClickListener2 implements View.OnClickListener {
	final MessageAdapter2 adapter;
	final int position;

	NameClickListener2(MessageAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(!ClickDebouncer.isRapidClick()){
			Intent intent = new Intent();
			// The message is read from the adapter's list at tap time, by position.
			intent.putExtra("personalUid", adapter.messages.get(position).getFromUserId());
			intent.setClass(adapter.context, BrisaniaHomepageActivity.class);
			adapter.context.startActivity(intent);
		}
	}
}
