/*
 * Opens the detail screen for a tapped diary row. A diary flagged by getSql() or with id 0 goes to
 * the offline diary screen instead. Rapid repeat taps are ignored.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.util.ClickDebouncer;

class GroupDetailDiaryClickListener implements AdapterView.OnItemClickListener {

	final GroupDetailActivity activity;

	GroupDetailDiaryClickListener(GroupDetailActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Preventing rapid-fire click
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
		// Rows are shifted by one against the list, so row 3 maps to diaries.get(2), and a tap on
		// row 0 or on an empty list does nothing.
		if (activity.diaries == null || activity.diaries.size() <= 0
				|| (position - 1) < 0) {
			return;
		}

		DiaryEntity diary = activity.diaries.get(position - 1);
		// These entries go to OfflineDiaryActivity and leave clickedIndex unchanged.
		if (diary.getSql() || diary.getId() == 0) {
			activity.openActivity(OfflineDiaryActivity.class);
			return;
		}

		// Stores the list index, not the row position, before opening the detail screen with
		// request code 13.
		activity.clickedIndex = position - 1;
		Intent intent = new Intent(activity.context,
				BrisaniaDiaryDetailActivity.class);
		intent.putExtra("did", diary.getId());
		activity.startActivityForResult(intent, 13);
	}

}
