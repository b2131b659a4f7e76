package com.brisania.fish.activity;

import android.content.Intent;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.view.SelectionListener;

/**
 * Handles the choice from the settings pop menu.
 */
class SettingLogoutDialogListener
	implements SelectionListener
{
	final SettingActivity activity;

	SettingLogoutDialogListener(final SettingActivity settingactivity1)
	{
		activity = settingactivity1;
	}
	public void onSelected(int i)
	{
		// BrisaniaPopMenu has taken this tap through the debounce already; a second check here
		// refused it (a millisecond later) and the logout never ran.
		{
			// The menu is dismissed whatever the choice.
			activity.popMenuWindow.dismiss();
			switch(i)
			{
			// Option 0 is logout. Other options only close the menu.
			case 0:
				// The logout runs before the broadcast, so receivers are told only after the state
				// has changed.
				BrisaniaApplication.logout();
				Intent intent = new Intent("global_response");
				intent.putExtra("isLogoutSuccess", true);
				// Matches case 1 in SettingLoginReceiver.
				intent.putExtra("global_response", 1);
				activity.context.sendBroadcast(intent);
				ToastUtil.showInfoToast(activity.context, "\u5DF2\u9000\u51FA\u767B\u5F55");
				activity.finish();
				break;
			default:
				break;
			}
		}
	}
}
