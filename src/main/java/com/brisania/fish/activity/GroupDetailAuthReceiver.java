/*
 * Reloads GroupDetailActivity when a broadcast reports a successful login or logout. The
 * "global_response" extra selects the case: 0 means login and 1 means logout, and a missing extra
 * counts as 0. The matching success flag must be true before refresh runs.
 */
package com.brisania.fish.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupDetailAuthReceiver extends BroadcastReceiver {

	final GroupDetailActivity activity;

	GroupDetailAuthReceiver(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int option = intent.getIntExtra("global_response", 0);
		switch (option) {
		case 0:
			if (intent.getBooleanExtra("isLoginSuccess", false)) {
				activity.refresh();
			}
			break;
		case 1:
			if (intent.getBooleanExtra("isLogoutSuccess", false)) {
				activity.refresh();
			}
			break;
		default:
			break;
		}
	}

}
