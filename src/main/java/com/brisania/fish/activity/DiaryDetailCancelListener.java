/*
 * Implements the cancel action of the diary detail "more" dialog; the only thing it does is
 * dismiss moreDialog.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.CancelListener2;

/**
 * 钓鱼日记详情页弹下拉框监听器
 * 
 */

class DiaryDetailCancelListener implements CancelListener2 {
	final BrisaniaDiaryDetailActivity activity;

	DiaryDetailCancelListener(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.moreDialog.dismiss();
	}
}
