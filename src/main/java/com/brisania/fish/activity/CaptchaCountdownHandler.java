package com.brisania.fish.activity;

import android.os.Handler;
import android.os.Message;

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
			seconds--;
			if (seconds > 0) {
				activity.captchaButton.setText(seconds + "秒重新获取");
				activity.captchaButton.setBackgroundResource(2131492917);
				activity.captchaButton.setClickable(false);
			} else {
				activity.captchaButton.setText("获取验证码");
				activity.captchaButton.setBackgroundResource(2131493045);
				activity.captchaButton.setClickable(true);
			}
			break;

		default:
			break;
		}
	}
}
