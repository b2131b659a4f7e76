/*
 * Acts on the answer from the update dialog for the Version it holds.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.net.Uri;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.callback.BooleanCallback;
import com.brisania.fish.entity.Version;

class SettingUpdateListener
	implements BooleanCallback
{

	final SettingActivity activity;
	final Version version;

	SettingUpdateListener(SettingActivity settingactivity, Version version1)
	{
		activity = settingactivity;
		version = version1;
	}

	public void onResult(Boolean boolean1)
	{
		// A false result opens the download URL through ACTION_VIEW. A true result exits the app
		// only when the version is enforced; otherwise nothing happens.
		if(!boolean1.booleanValue())
		{
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(version.getDownloadUrl()));
			activity.startActivity(intent);
			return;
		}
		if(version.isEnforce())
		{
			BrisaniaApplication.getInstance().exitApp();
		}
	}
}
