/*
 * Opens the detail screen for a tapped read in ReadActivity.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.ReadEntity;
import com.brisania.fish.util.ClickDebouncer;

class ReadItemClickListener implements AdapterView.OnItemClickListener {

	final ReadActivity activity;
	
	ReadItemClickListener(ReadActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rapid repeat taps are dropped, so one burst of taps starts at most one detail screen.
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
		ReadEntity entity = this.activity.reads.get(position);
		// Reads without post info are ignored; for the others the position is kept in
		// clickedPosition and the detail screen starts for a result with request code 0.
		if (entity.getPostInfo() != null) {
			this.activity.clickedPosition = position;
			final Intent intent = new Intent(this.activity.context, ReadDetailActivity.class);
			intent.putExtra("postId", entity.getPostInfo().getId());
			this.activity.startActivityForResult(intent, 0);
		}
	}

}
