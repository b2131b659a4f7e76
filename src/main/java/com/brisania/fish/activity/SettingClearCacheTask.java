/*
 * Clears caches off the UI thread. onPreExecute shows the loading dialog, doInBackground deletes
 * the "video" folder under the external cache and clears the image loader's disk and memory caches
 * plus the request cache, then onPostExecute schedules SettingClearCacheFinishTask.
 */
package com.brisania.fish.activity;

import android.os.AsyncTask;
import android.os.Handler;

import com.brisania.fish.network.RequestManager;
import com.brisania.fish.util.FileUtils2;

import java.io.File;

class SettingClearCacheTask extends AsyncTask<Void, Void, Void>
{

	final SettingActivity activity;

	SettingClearCacheTask(SettingActivity settingactivity)
	{
		activity = settingactivity;
	}

	@Override
	protected Void doInBackground(Void... avoid)
	{
		FileUtils2.deleteFile(new File((new StringBuilder(String.valueOf(activity.getExternalCacheDir()))).append("/video").toString()), false);
		activity.imageLoader.clearDiskCache();
		activity.imageLoader.clearMemoryCache();
		RequestManager.clearCache();
		return null;
	}

	@Override
	protected void onPostExecute(Void void1)
	{
		// The finish step is posted with a 2000 ms delay on a Handler created on the UI thread, so
		// the dialog stays up two seconds after clearing ends.
		super.onPostExecute(void1);
		(new Handler()).postDelayed(new SettingClearCacheFinishTask(this), 2000L);
	}

	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.showLoadingProgressDialog();
	}
}
