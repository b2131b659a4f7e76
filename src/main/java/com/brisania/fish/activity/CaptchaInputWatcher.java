/*
 * Checks the captcha the user types against the value CaptchaResponseListener stored under the
 * preference key "captcha". It compares that stored value with BrisaniaHelper.hexDigest of the
 * trimmed input, and the result sets the activity's isAuthCodeSent flag and shows or hides
 * captchaImage.
 */
package com.brisania.fish.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.util.PrefsUtils;

class CaptchaInputWatcher implements TextWatcher {

	final BrisaniaFindPasswordActivity activity;

	CaptchaInputWatcher(BrisaniaFindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The text is read from captchaEdit itself rather than from the Editable argument, and it
		// is trimmed before the digest is taken, so surrounding spaces do not affect the match.
		String captha = activity.captchaEdit.getText().toString().trim();
		String sourceString = PrefsUtils.getString2(activity.context, "captcha", " ");
		if(sourceString.equals(BrisaniaHelper.hexDigest(captha))){
			activity.isAuthCodeSent = true;
			activity.captchaImage.setVisibility(View.VISIBLE);
		}else{
			// Any mismatch, including a partly typed code, clears the flag again, so the flag
			// follows the current text on every edit.
			activity.isAuthCodeSent = false;
			activity.captchaImage.setVisibility(View.GONE);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}
}
