/*
 * Applies fishing-timer ticks on the handler's thread. A what-1 message copies the formatTime that
 * FishingTimerTask last stored into both timer text views, and every other message only goes
 * through the default handling.
 */
package com.brisania.fish.activity;

import android.os.Handler;
import android.os.Message;

class FishingTimerHandler extends Handler {

	final BrisaniaFishingActivity activity;

	FishingTimerHandler(BrisaniaFishingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.fishingTimeText.setText(activity.formatTime);
			activity.timerText.setText(activity.formatTime);
		}
		super.handleMessage(msg);
	}
}
