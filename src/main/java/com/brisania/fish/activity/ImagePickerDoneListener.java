/*
 * Returns the checked images to the caller. It wraps getCheckedImages in an ImageGroup named
 * "ALL", sets that as RESULT_OK data under "imageSelected", and finishes. Taps that ClickDebouncer
 * reports as too rapid are dropped.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.content.Intent;

import com.brisania.fish.data.ImageGroup;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.view.DoneClickListener;

class ImagePickerDoneListener implements DoneClickListener {

	final ImagePickerActivity activity;

	ImagePickerDoneListener(ImagePickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDoneClick() {
		// Preventing rapid-fire click
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
		final ImageGroup imageGroup = new ImageGroup("ALL", activity.getCheckedImages());
		Intent data = new Intent();
		data.putExtra("imageSelected", imageGroup);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

}
