/*
 * Stores the soft keyboard height when it changes. Show and hide events are handled the same way:
 * a new height is written to the activity and to the preference "softKeyBoardHeight", and then
 * setupActivity lays the screen out again.
 */
package com.brisania.fish.activity;

import com.brisania.fish.util.KeyboardHeightListener;
import com.brisania.fish.util.PrefsUtils;

/**
 * 监听软键盘高度状态
 * 
 */

class SoftKeyboardHeightListener implements KeyboardHeightListener {
	final BrisaniaDiaryDetailActivity activity;

	SoftKeyboardHeightListener(BrisaniaDiaryDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyboardShown(int height) {
		// Comparing with the stored height means that a repeated event with the same height causes
		// no extra preference write or re-layout.
		if (activity.keyboardHeight != height) {
			activity.keyboardHeight = height;
			PrefsUtils.putInt(activity.context, "softKeyBoardHeight",
					activity.keyboardHeight);
			activity.setupActivity();
		}
	}

	@Override
	public void onKeyboardHidden(int height) {
		// The hidden event also records its height, so the saved value is the one from the last
		// event, whether the keyboard was shown or hidden.
		if (activity.keyboardHeight != height) {
			activity.keyboardHeight = height;
			PrefsUtils.putInt(activity.context, "softKeyBoardHeight",
					activity.keyboardHeight);
			activity.setupActivity();
		}
	}
}
