/*
 * Refreshes the diary detail screen when a login state broadcast reports a success.
 * "global_response" selects the event type: 0 for login and 1 for logout, and a missing extra also
 * reads as 0.
 */
package com.brisania.fish.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStateReceiver extends BroadcastReceiver {
	final BrisaniaDiaryDetailActivity activity;

	LoginStateReceiver(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final int up = intent.getIntExtra("global_response", 0);
		switch (up) {
		case 0:
			// The refresh happens only when the matching success flag is true; a failed login or
			// logout leaves the screen as it is.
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
