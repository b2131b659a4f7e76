/*
 * Advances the fishing timer from a java.util.Timer thread. Each run adds one second to
 * elapsedSeconds, stores the formatted text in formatTime, and sends a what-1 message so that
 * FishingTimerHandler updates the views on its own thread.
 */
package com.brisania.fish.activity;

import android.os.Message;

import com.brisania.fish.util.TimeFormatUtils;

import java.util.TimerTask;

class FishingTimerTask extends TimerTask {

	final BrisaniaFishingActivity activity;

	FishingTimerTask(BrisaniaFishingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.elapsedSeconds++;
		// formatTime is written here and read by the handler, so it is state shared between the
		// timer thread and the handler.
		activity.formatTime = TimeFormatUtils.formatDuration(activity.elapsedSeconds);
		Message message = new Message();
		message.what = 1;
		activity.uiHandler.sendMessage(message);
	}
}
