/*
 * Runs on the main thread after cache clearing: it closes the progress dialog, shows the cache
 * size as "0K" and toasts the clear-cache-done string.
 */
package com.brisania.fish.activity;

import com.brisania.fish.R;
import com.brisania.fish.notify.ToastUtil;

class SettingClearCacheFinishTask
	implements Runnable
{

	final SettingClearCacheTask task;

	SettingClearCacheFinishTask(SettingClearCacheTask settingclearcachetask)
	{
		task = settingclearcachetask;
	}

	public void run()
	{
		task.activity.dismissProgressDialog();
		task.activity.cacheSizeText.setText("0K");
		ToastUtil.showErrorToast(task.activity.context, R.string.clear_cache_done);
	}
}
