/*
 * Opens the video list of a group tapped in the recommendation screen's horizontal row, passing
 * its id and name as extras. It uses that library's AdapterView listener, and the debouncer can
 * drop the tap.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;

import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.util.ClickDebouncer;

import it.sephiroth.android.library.widget.AdapterView;

class VideoRecommendGroupClickListener implements AdapterView.OnItemClickListener {
	final VideoRecommendActivity activity;
	VideoRecommendGroupClickListener(VideoRecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!ClickDebouncer.isRapidClick()) {
			// The horizontal row has no header, so the position maps straight to the groups index,
			// e.g. position 0 is the first group.
			GroupEntity entity = activity.groups.get(position);
			Intent intent = new Intent(activity.context,
					VideoListActivity.class);
			intent.putExtra("groupId", entity.getId());
			intent.putExtra("groupName", entity.getGroupName());
			activity.startActivity(intent);
		}
	}

}
