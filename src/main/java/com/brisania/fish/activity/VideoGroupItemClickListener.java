/*
 * Opens the video list of the tapped group. It passes that group's id and name as intent extras,
 * after skipping the header row and any click the debouncer rejects.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.GroupEntity;
import com.brisania.fish.util.ClickDebouncer;

class VideoGroupItemClickListener implements AdapterView.OnItemClickListener {
	final VideoGroupActivity activity;
	VideoGroupItemClickListener(VideoGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Because of the short-circuit, the debouncer is not consulted for taps on the header row
		// at position 0.
		if (position > 0 && !ClickDebouncer.isRapidClick()) {
			// the list has a header row before the first group
			GroupEntity entity = activity.groups.get(position - 1);
			Intent intent = new Intent(activity.context,
					VideoListActivity.class);
			intent.putExtra("groupId", entity.getId());
			intent.putExtra("groupName", entity.getGroupName());
			activity.startActivity(intent);
		}
	}

}
