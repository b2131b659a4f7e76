/*
 * Handles a broadcast whose "Option" extra is exactly "FRESH" by scrolling the group list back to
 * its first row and reloading it. A different or missing option is ignored.
 */
package com.brisania.fish.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupDetailRefreshReceiver extends BroadcastReceiver {

	final GroupDetailActivity activity;

	GroupDetailRefreshReceiver(GroupDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String option = intent.getStringExtra("Option");
		if (option != null) {
			if (option.equals("FRESH")) {
				activity.refreshView.getLVContent().setSelection(0);
				activity.refresh();
			}
		}
	}
}
