/*
 * Opens the sender's homepage when a message avatar is tapped. It puts the sender's user id in the
 * "personalUid" extra and starts BrisaniaHomepageActivity from the adapter's context.
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.BrisaniaHomepageActivity;
import com.brisania.fish.data.MessageView;
import com.brisania.fish.util.ClickDebouncer;

class AvatarClickListener4 implements View.OnClickListener{
	final MessageAdapter3 adapter;
	final MessageView message;

	AvatarClickListener4(MessageAdapter3 adapter,MessageView message)
	{
		this.adapter=adapter;
		this.message=message;
	}

	@Override
	public void onClick(View v) {
		// Returning before the intent is built means a second quick tap never starts a second
		// homepage activity.
		if(ClickDebouncer.isRapidClick())
		{
			return;
		}
		Intent intent=new Intent();
		intent.putExtra("personalUid", message.getFromUserId());
		intent.setClass(this.adapter.context,BrisaniaHomepageActivity.class);
		this.adapter.context.startActivity(intent);
	}
}
