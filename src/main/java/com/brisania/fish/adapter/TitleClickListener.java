/*
 * Opens the sender's homepage when a message title is tapped, in the same way as the avatar
 * listener. After dropping taps that ClickDebouncer reports as too rapid, it puts the sender's
 * user id in "personalUid" and starts BrisaniaHomepageActivity from the adapter's context.
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.BrisaniaHomepageActivity;
import com.brisania.fish.data.MessageView;
import com.brisania.fish.util.ClickDebouncer;

class TitleClickListener implements View.OnClickListener {
	final MessageAdapter3 adapter;
	final MessageView message;

	TitleClickListener(MessageAdapter3 adapter, MessageView message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("personalUid", message.getFromUserId());
		intent.setClass(this.adapter.context, BrisaniaHomepageActivity.class);
		this.adapter.context.startActivity(intent);
	}
}
