/*
 * Closes the emoji panel whenever the view it is attached to is touched.
 */
package com.brisania.fish.activity;

import android.view.MotionEvent;
import android.view.View;

class DiaryDetailTouchListener implements View.OnTouchListener {
	final BrisaniaDiaryDetailActivity activity;

	DiaryDetailTouchListener(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideEmojiPanel();
		// Returning false leaves the event unconsumed, so the view still receives the touch
		// normally.
		return false;
	}
}
