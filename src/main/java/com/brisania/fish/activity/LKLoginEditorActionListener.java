/*
 * Starts the login when the keyboard's Done action fires. Returning true marks that action as
 * consumed; other actions return false and get default handling.
 */
package com.brisania.fish.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LKLoginEditorActionListener implements TextView.OnEditorActionListener {

	final LKLoginActivity activity;

	LKLoginEditorActionListener(LKLoginActivity activty) {
		this.activity = activty;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean flag = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			activity.setupActivity();
			flag = true;
		}
		return flag;
	}

}
