/*
 * Opens the detail screen for a tapped recommended video. It skips the header row and debounced
 * clicks, sets type 1 on the entity and sends it as "curVideo".
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.VideoEntity;
import com.brisania.fish.util.ClickDebouncer;

class VideoRecommendItemClickListener implements AdapterView.OnItemClickListener {
	final VideoRecommendActivity activity;
	VideoRecommendItemClickListener(VideoRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position > 0 && !ClickDebouncer.isRapidClick()) {
			// Position 1 reads recommendVideos index 0, because the list's header takes position
			// 0.
			VideoEntity entity = activity.recommendVideos.get(position - 1);
			Intent intent = new Intent(activity.context,
					VideoDetailActivity.class);
			entity.setType(1);
			intent.putExtra("curVideo", entity);
			activity.startActivity(intent);
		}
	}

}
