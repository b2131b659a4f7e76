/*
 * Runs on the thread that owns this Handler and redraws the find-password captcha button for each
 * countdown tick posted by CaptchaCountdownRunnable. Messages with what 4 carry the seconds value
 * in arg1, and every other message is ignored.
 */
package com.brisania.fish.activity;

import android.os.Handler;
import android.os.Message;

import com.brisania.fish.R;

class CaptchaCountdownHandler extends Handler {
	final BrisaniaFindPasswordActivity activity;

	CaptchaCountdownHandler(BrisaniaFindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 4:
			int seconds = msg.arg1;
			// arg1 is decremented before display. A tick with arg1 60 shows 59, and the last tick,
			// with arg1 1, drops to 0 and takes the else branch.
			seconds--;
			if (seconds > 0) {
				activity.captchaButton.setText(seconds + "秒重新获取");
				activity.captchaButton.setBackgroundResource(R.color.grey);
				activity.captchaButton.setClickable(false);
			} else {
				activity.captchaButton.setText("获取验证码");
				activity.captchaButton.setBackgroundResource(R.color.top_bar_bg);
				activity.captchaButton.setClickable(true);
			}
			break;

		default:
			break;
		}
	}
}
