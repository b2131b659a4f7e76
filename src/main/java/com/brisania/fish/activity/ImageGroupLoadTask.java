/*
 * Loads every image off the main thread into one ImageGroup named "ALL". A loading dialog shows
 * beforehand, and back on the main thread the dialog is closed and the group handed to the
 * adapter.
 */
package com.brisania.fish.activity;

import android.os.AsyncTask;

import com.brisania.fish.data.ImageGroup;

class ImageGroupLoadTask extends AsyncTask<String, Void, ImageGroup> {

	final ImagePickerActivity activity;

	ImageGroupLoadTask(ImagePickerActivity activty) {
		this.activity = activty;
	}

	@Override
	protected ImageGroup doInBackground(String... params) {
		final ImageGroup imageGroup = new ImageGroup("ALL",
				activity.loadImages());
		return imageGroup;
	}

	@Override
	protected void onPostExecute(ImageGroup result) {
		showImageGroup(result);
	}

	@Override
	protected void onPreExecute() {
		activity.showLoadingProgressDialog();
	}

	protected void showImageGroup(ImageGroup result) {
		activity.dismissProgressDialog();
		// Kept on the activity, so later taps in ImagePickerFolderClickListener index into the
		// same group the adapter shows.
		activity.imageGroup = result;
		activity.adapter.setImageGroup(activity.imageGroup);
	}
}
