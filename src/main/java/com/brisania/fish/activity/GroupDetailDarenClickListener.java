/*
 * Opens BrisaniaHomepageActivity for the tapped entry in the activity's darenList, passing that
 * person's user id as "personalUid", with request code 234.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.entity.DarenEntity;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.AdapterView.OnItemClickListener;

class GroupDetailDarenClickListener implements OnItemClickListener {

	final GroupDetailActivity activity;

	GroupDetailDarenClickListener(GroupDetailActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Unlike the diary list, the row position is used directly as the index, so darenList must
		// match the adapter rows one to one.
		DarenEntity person = activity.darenList.get(position);
		Intent intent = new Intent(activity.context,
					BrisaniaHomepageActivity.class);
		intent.putExtra("personalUid", person.getUserId());
		activity.startActivityForResult(intent, 234);
	}
}
