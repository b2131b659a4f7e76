/*
 * Exposes ImagePickerActivity.selectedCount, the total kept current by ImagePickerCountUpdater,
 * through SelectedCountProvider.
 */
package com.brisania.fish.activity;

class ImagePickerCountProvider implements SelectedCountProvider {

	final ImagePickerActivity activity;

	ImagePickerCountProvider(ImagePickerActivity activty) {
		this.activity = activty;
	}

	@Override
	public int getSelectedCount() {
		return activity.selectedCount;
	}
}
