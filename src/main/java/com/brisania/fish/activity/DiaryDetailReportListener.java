/*
 * Implements the report action of the diary detail "more" dialog. A stored uid of 0 means the user
 * is not logged in, so the login screen opens; otherwise the report screen opens with the diary id
 * passed as "did".
 */
package com.brisania.fish.activity;

import android.content.Intent;

import com.brisania.fish.dialog.SecondActionListener;
import com.brisania.fish.util.PrefsUtils;

/**
 * 钓鱼日记详情页弹下拉框监听器
 * 
 */

class DiaryDetailReportListener implements SecondActionListener {

	final BrisaniaDiaryDetailActivity activity;

	DiaryDetailReportListener(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		if (PrefsUtils.getLong2(activity.context, "uid", 0L) == 0L) {
			activity.openActivity(BrisaniaLoginActivity.class);
		} else {
			Intent reportActivity = new Intent(activity, BrisaniaReportActivity.class);
			reportActivity.putExtra("did", activity.diaryId);
			activity.startActivity(reportActivity);
		}
		// The dialog is dismissed on both branches, after the next screen has been started.
		activity.moreDialog.dismiss();
	}
}
