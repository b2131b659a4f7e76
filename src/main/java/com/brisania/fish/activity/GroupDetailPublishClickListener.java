/*
 * From the group popup menu, opens BrisaniaPublishActivity with publishFlag 0, isPrivate true and
 * the current groupEntity, then dismisses the popup.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;

class GroupDetailPublishClickListener implements View.OnClickListener {

	final GroupDetailActivity activity;

	GroupDetailPublishClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				BrisaniaPublishActivity.class);
		intent.putExtra("publishFlag", 0);
		intent.putExtra("isPrivate", true);
		intent.putExtra("groupEntity", activity.groupEntity);
		activity.startActivity(intent);
		activity.popupMenu.dismiss();
	}

}
