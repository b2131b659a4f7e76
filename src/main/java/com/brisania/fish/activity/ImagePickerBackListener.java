/*
 * Closes ImagePickerActivity from the back button without setting a result, and ignores taps that
 * ClickDebouncer reports as too rapid.
 */
package com.brisania.fish.activity;

import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.view.BackClickListener;

class ImagePickerBackListener implements BackClickListener {

	final ImagePickerActivity activity;

	ImagePickerBackListener(ImagePickerActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onBackClick() {
		// Preventing rapid-fire click
		if (ClickDebouncer.isRapidClick()) {
			return;
		}
		activity.finish();
	}

}
