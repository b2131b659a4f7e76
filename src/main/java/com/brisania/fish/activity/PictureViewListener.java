/*
 * Cancel handler for a PictureViewActivity dialog; cancelling leaves the picture and the screen as
 * they were.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.CancelListener;

class PictureViewListener implements CancelListener {

	final PictureViewActivity activity;

	PictureViewListener(PictureViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

}
