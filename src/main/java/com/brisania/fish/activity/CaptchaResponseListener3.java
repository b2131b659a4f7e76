/*
 * Parses the captcha reply into a Captcha. On success it starts a 60-tick countdown, stores the
 * returned message under "captcha" and shows a fixed toast; otherwise it toasts the server's
 * message.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.Captcha;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.PrefsUtils;

import java.io.IOException;

class CaptchaResponseListener3 implements Response.Listener<String>
{
	final RegisterActivity activity;

	CaptchaResponseListener3(RegisterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(String s)
	{
		activity.dismissProgressDialog();
		try
		{
			Captcha captcha = (new ObjectMapper()).readValue(s, Captcha.class);
			if(captcha.getStatus())
			{
				activity.startCountdown(60);
				String msg = captcha.getMsg();
				// CaptchaTextWatcher compares this stored value against a hex digest of the typed
				// input, so matching only works after this write.
				PrefsUtils.putString(activity.context, "captcha", msg);
				ToastUtil.showInfoToast(activity.context, "\u83B7\u53D6\u9A8C\u8BC1\u7801\u6210\u529F");
			} else
			{
				ToastUtil.showInfoToast(activity.context, captcha.getMsg());
			}
		} catch(IOException exception)
		{
			// Parse failures are only logged, since the dialog was already dismissed above.
			exception.printStackTrace();
		}
	}
}
