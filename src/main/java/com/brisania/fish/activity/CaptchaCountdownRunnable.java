/*
 * Produces the captcha countdown on a background thread. Once a second it posts a what-4 message
 * whose arg1 runs from seconds down to 1, and CaptchaCountdownHandler turns each message into a
 * button update.
 */
package com.brisania.fish.activity;

import android.os.Message;

class CaptchaCountdownRunnable implements Runnable {
	final BrisaniaFindPasswordActivity activity;

	final int seconds;

	CaptchaCountdownRunnable(BrisaniaFindPasswordActivity activity, int seconds) {
		this.activity = activity;
		this.seconds = seconds;
	}

	@Override
	public void run() {
		for (int i = seconds; i > 0; i--) {
			try {
				Thread.sleep(1000L);
				// The message is built from the activity's mHandler, so the UI change runs on that
				// handler's thread and not on this one.
				Message m = activity.mHandler.obtainMessage();
				m.what = 4;
				m.arg1 = i;
				m.sendToTarget();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	}
}
