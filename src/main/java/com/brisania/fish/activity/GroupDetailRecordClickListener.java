/*
 * From the group popup menu, starts MediaRecorderActivity marked private and carrying the current
 * groupEntity, then dismisses the popup. It sends the same extras as the publish entry except
 * publishFlag.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;

import com.yixia.camera.demo.ui.record.MediaRecorderActivity;

class GroupDetailRecordClickListener implements View.OnClickListener {

	final GroupDetailActivity activity;

	GroupDetailRecordClickListener(GroupDetailActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				MediaRecorderActivity.class);
		intent.putExtra("isPrivate", true);
		intent.putExtra("groupEntity", activity.groupEntity);
		activity.startActivity(intent);
		activity.popupMenu.dismiss();
	}

}
