/*
 * On confirming deletion, closes PictureViewActivity with RESULT_OK and the picture's position in
 * the "delete" extra, for the activity that started it to read.
 */
package com.brisania.fish.activity;

import android.app.Activity;
import android.content.Intent;

import com.brisania.fish.dialog.ConfirmListener;

class PictureDeleteListener implements ConfirmListener {

	final PictureViewActivity activity;

	PictureDeleteListener(PictureViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent();
		intent.putExtra("delete", this.activity.picturePosition);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
