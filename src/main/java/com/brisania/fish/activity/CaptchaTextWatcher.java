/*
 * Checks the captcha field after every edit against the value CaptchaResponseListener3 stored,
 * then sets captchaSent and shows or hides the hint view to match.
 */
package com.brisania.fish.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.util.PrefsUtils;

class CaptchaTextWatcher
	implements TextWatcher
{

	final RegisterActivity activity;

	CaptchaTextWatcher(RegisterActivity activity)
	{
		this.activity = activity;
	}

	public void afterTextChanged(Editable editable)
	{
		String s = activity.captchaEdit.getText().toString().trim();
		// The input is trimmed and passed through hexDigest before comparing; when no captcha has
		// been stored, the single-space default is compared instead.
		if(PrefsUtils.getString2(activity.context, "captcha", " ").equals(BrisaniaHelper.hexDigest(s)))
		{
			activity.captchaSent = true;
			// 0 is View.VISIBLE and 8 below is View.GONE.
			activity.captchaHintView.setVisibility(0);
			return;
		} else
		{
			activity.captchaSent = false;
			activity.captchaHintView.setVisibility(8);
			return;
		}
	}

	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	public void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}
}
