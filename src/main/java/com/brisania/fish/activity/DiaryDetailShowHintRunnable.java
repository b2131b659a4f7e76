/*
 * Opens the emoji panel on the diary detail screen and switches the emoji button's icon to the
 * keyboard image, so the next tap can go back to text input.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.R;

class DiaryDetailShowHintRunnable implements Runnable {

	final BrisaniaDiaryDetailActivity activity;

	DiaryDetailShowHintRunnable(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.emojiPanel.setVisibility(View.VISIBLE);
		activity.emojiButton.setImageResource(R.drawable.ic_text_channel_keyboard_nor);
	}
}
