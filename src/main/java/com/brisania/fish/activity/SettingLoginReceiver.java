/*
 * Follows login and logout broadcasts for SettingActivity, keeping the more-menu button and the
 * cached uid in step with them.
 */
package com.brisania.fish.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brisania.fish.util.PrefsUtils;

class SettingLoginReceiver extends BroadcastReceiver
{
	final SettingActivity activity;

	SettingLoginReceiver(final SettingActivity settingactivity)
	{
		activity = settingactivity;
	}

	public void onReceive(Context context, Intent intent)
	{
		// A global_response of 0 with isLoginSuccess shows the menu and reloads uid from
		// preferences. A value of 1 with isLogoutSuccess hides it and sets uid to 0. Any other
		// value, or a false flag, changes nothing.
		switch(intent.getIntExtra("global_response", 0))
		{
		default:
			return;

		case 0: // '\0'
			if(intent.getBooleanExtra("isLoginSuccess", false))
			{
				activity.moreMenuButton.setVisibility(0);
				activity.uid = PrefsUtils.getLong2(context, "uid", 0L);
				return;
			}
			break;

		case 1: // '\001'
			if(intent.getBooleanExtra("isLogoutSuccess", false))
			{
				activity.moreMenuButton.setVisibility(8);
				activity.uid = 0L;
				return;
			}
			break;
		}
	}
}
