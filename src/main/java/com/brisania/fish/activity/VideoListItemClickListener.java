/*
 * Opens the detail screen for the tapped video. It skips the header row and debounced clicks,
 * marks the entity with type 1 and sends it as the "curVideo" extra.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.VideoEntity;
import com.brisania.fish.util.ClickDebouncer;

class VideoListItemClickListener implements AdapterView.OnItemClickListener {
	final VideoListActivity activity;
	VideoListItemClickListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!ClickDebouncer.isRapidClick()) {
			if (position > 0) {
				// The header row shifts every index by one, so position 3 reads videos index 2.
				VideoEntity entity = activity.videos.get(position - 1);
				Intent intent = new Intent(activity.context,
						VideoDetailActivity.class);
				// setType changes the entity held in the activity's own list as well as the one
				// placed in the intent.
				entity.setType(1);
				intent.putExtra("curVideo", entity);
				activity.startActivity(intent);
			}
		}
	}

}
