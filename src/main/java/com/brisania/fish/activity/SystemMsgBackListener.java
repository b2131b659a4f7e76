/*
 * Finishes SystemMsgActivity on a back click, unless ClickDebouncer reports a rapid repeat, which
 * is then ignored.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.util.ClickDebouncer;

class SystemMsgBackListener
	implements android.view.View.OnClickListener
{
	final SystemMsgActivity activity;

	SystemMsgBackListener(SystemMsgActivity systemmsgactivity)
	{
		activity = systemmsgactivity;
	}

	public void onClick(View view)
	{
		if(!ClickDebouncer.isRapidClick())
		{
			activity.finish();
		}
	}
}
