/*
 * Opens the detail screen for a tapped search result. It first hides the keyboard for the search
 * input, then marks the entity with type 1 and sends it as the "curVideo" extra, unless the
 * debouncer rejects the click.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.VideoEntity;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.InputUtils;

class VideoRecommendFeaturedClickListener implements AdapterView.OnItemClickListener {
	final VideoRecommendActivity activity;
	VideoRecommendFeaturedClickListener(VideoRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!ClickDebouncer.isRapidClick()) {
			InputUtils.hideKeyboard(activity.context,
					activity.searchInput);
			// The search result list has no header row, so the position is used as the index
			// directly.
			VideoEntity entity = activity.searchResults.get(position);
			Intent intent = new Intent(activity.context,
					VideoDetailActivity.class);
			// setType also changes the entity held in searchResults.
			entity.setType(1);
			intent.putExtra("curVideo", entity);
			activity.startActivity(intent);
		}
	}

}
