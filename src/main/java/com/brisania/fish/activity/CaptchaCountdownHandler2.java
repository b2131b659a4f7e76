/*
 * Turns countdown ticks (message code 4) from CaptchaCountdownTask into captcha button state on
 * the handler's thread; every other message code is ignored.
 */
package com.brisania.fish.activity;

import android.os.Handler;
import android.os.Message;

import com.brisania.fish.R;

class CaptchaCountdownHandler2 extends Handler
{
	final RegisterActivity activity;

	CaptchaCountdownHandler2(final RegisterActivity registeractivity)
	{
		activity = registeractivity;
	}

	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch(message.what)
		{
		case 0:
		case 1:
		case 2:
		case 3:
		default:
			return;

		case 4:
			// arg1 is the tick counting down from the start value, and subtracting one gives the
			// seconds still left: with 60, the first tick shows 59 and tick 1 gives 0, which
			// restores the clickable button.
			int i = message.arg1 - 1;
			if(i > 0)
			{
				activity.captchaButton.setText(i + "\u79D2\u91CD\u65B0\u83B7\u53D6");
				activity.captchaButton.setBackgroundResource(R.color.grey);
				activity.captchaButton.setClickable(false);
			} else
			{
				activity.captchaButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
				activity.captchaButton.setBackgroundResource(R.color.top_bar_bg);
				activity.captchaButton.setClickable(true);
			}
			break;
		}
	}
}
