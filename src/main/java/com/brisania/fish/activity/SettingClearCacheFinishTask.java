package com.brisania.fish.activity;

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
		ToastUtil.showErrorToast(task.activity.context, 2131165257);
	}
}
