/*
 * Opens the homepage of the person behind a tapped give-list entry, passing that entry's creator
 * as the personalUid extra.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.GiveEntity;

class GiveItemClickListener implements AdapterView.OnItemClickListener {
	final BrisaniaGiveActivity activity;

	GiveItemClickListener(BrisaniaGiveActivity give) {
		activity = give;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has a header row at position 0, so positions shift by one; the first entry is
		// tapped at position 1 and read from index 0.
		GiveEntity giveEntity = activity.giveList.get(position - 1); // 加上header
		Intent intent = new Intent(activity.context, BrisaniaHomepageActivity.class);
		intent.putExtra("personalUid", giveEntity.getCreateBy());
		activity.context.startActivity(intent);
	}
}
