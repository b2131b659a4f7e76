/*
 * Opens the wallet activity with an explicit intent and no extras when the wallet button is
 * tapped, unless ClickDebouncer reports a rapid click. The adapter is held only for its context.
 */
package com.brisania.fish.adapter;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.activity.BrisaniaWalletActivity;
import com.brisania.fish.util.ClickDebouncer;

class WalletClickListener implements View.OnClickListener{
	final MessageAdapter2 adapter;

	WalletClickListener(MessageAdapter2 adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if(!ClickDebouncer.isRapidClick()){
			Intent intent = new Intent(adapter.context, BrisaniaWalletActivity.class);
			adapter.context.startActivity(intent);
		}
	}
}
