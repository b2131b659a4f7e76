/*
 * Handles taps on the picker grid. Row 0 opens the camera. Any other row refers to an entry in
 * imageGroup.getImageSets(), and afterwards the adapter is given the group again so it redraws.
 */
package com.brisania.fish.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.util.ClickDebouncer;

class ImagePickerFolderClickListener implements AdapterView.OnItemClickListener {

	final ImagePickerActivity activity;

	ImagePickerFolderClickListener(ImagePickerActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Preventing rapid-fire click
		if (ClickDebouncer.isRapidClick()) {
			return;
		}

		// Row 0 is reserved for the camera, so row 4 maps to image set 3.
		if (position == 0) {
			activity.openCamera();
		} else {
			boolean flag = activity.imageGroup.getImageSets().get(position - 1)
					.isChecked;
			if (flag) {
				activity.imageGroup.getImageSets().get(position - 1)
						.setChecked(true);
			} else {
				activity.imageGroup.getImageSets().get(position - 1)
						.setChecked(false);
			}
			activity.adapter.setImageGroup(activity.imageGroup);
		}
	}
}
