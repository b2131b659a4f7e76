/*
 * A background countdown that posts one code-4 message per second to the activity's
 * countdownHandler, with the tick number in arg1.
 */
package com.brisania.fish.activity;

import android.os.Message;

class CaptchaCountdownTask
	implements Runnable
{

	final RegisterActivity activity;
	final int count;

	CaptchaCountdownTask(RegisterActivity registeractivity, int count)
	{
		activity = registeractivity;
		this.count = count;
	}

	@Override
	public void run()
	{
		for(int i = count; i>0; i--)
		{
			//倒数count次，每次1000为1秒
			try {
				// Sleeping before sending means the first tick arrives one second in; an
				// interrupted sleep skips that tick's message and the loop carries on.
				Thread.sleep(1000L);
				Message message = activity.countdownHandler.obtainMessage();
				message.what = 4;
				message.arg1 = i;
				message.sendToTarget();
			} catch (InterruptedException e) {e.printStackTrace();}
		}
	}
}
