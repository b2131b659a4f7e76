/*
 * Handles a successful captcha request. The JSON body is parsed into a Captcha object; when its
 * status is true the 60-second countdown starts and msg is saved under the preference key
 * "captcha" for CaptchaInputWatcher, and otherwise msg is shown as a toast.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.Captcha;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.PrefsUtils;

import java.io.IOException;

class CaptchaResponseListener implements Response.Listener<String> {
	final BrisaniaFindPasswordActivity activity;

	CaptchaResponseListener(BrisaniaFindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String s) {
		// The dialog is closed before parsing, so it also goes away when parsing throws.
		activity.dismissProgressDialog();
		try {
			ObjectMapper mapper = new ObjectMapper();

			Captcha c = mapper.readValue(s, Captcha.class);
			if (c.getStatus()) {
				activity.startCountdown(60);
				String captchaString = c.getMsg();
				PrefsUtils.putString(activity.context, "captcha", captchaString);
			} else {
				ToastUtil.showInfoToast(activity.context, c.getMsg());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
