/*
 * Handles taps on the photo grid of BrisaniaAddPositionActivity. An entry whose path starts with
 * "drawable" opens the photo-source dialog. Any other entry opens PictureViewActivity to preview
 * that picture, with request code 3.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.util.ClickDebouncer;

class BrisaniaAddPositionClickListener implements AdapterView.OnItemClickListener {

	final BrisaniaAddPositionActivity activity;

	BrisaniaAddPositionClickListener(BrisaniaAddPositionActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Preventing rapid-fire click
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
		// Stored before either branch, so the activity can later tell which slot was tapped.
		activity.selectedIndex = position;
		if (activity.photoBeans.get(position).getPath().startsWith("drawable")) {
			activity.showPhotoSourceDialog();
		} else {
			String pictureUrl = activity.photoBeans.get(position).getPath();
			if (pictureUrl.startsWith("file://")) {
				pictureUrl = pictureUrl.substring(7, pictureUrl.length());
			}
			Intent intent = new Intent(activity.context,
					PictureViewActivity.class);
			intent.putExtra("pictureUrl", pictureUrl);
			activity.startActivityForResult(intent, 3);
		}
	}
}
