/*
 * Maps the login reply JSON to a UserEntity stored on the activity. An error code of "0" means
 * success: the raw reply and the user fields are saved to preferences, the access values go into
 * the static request headers, and onLoginSuccess runs. Any other code closes the dialog and shows
 * the server's error reason. Unreadable JSON shows a busy-server toast.
 */
package com.brisania.fish.activity;

import com.android.volley.Response.Listener;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.UserEntity;
import com.brisania.fish.network.DefaultHeaders;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.PrefsUtils;

import java.io.IOException;

class LKLoginResponseListener implements Listener<String> {

	final LKLoginActivity activity;

	LKLoginResponseListener(LKLoginActivity activity) {
		this.activity = activity;
	}

	public void handleLoginResponse(String response) {
		try {
			// Unlike the group listeners, this mapper keeps Jackson's default of failing on
			// unknown properties, so an unexpected field in the reply ends up in the IOException
			// branch.
			ObjectMapper mapper = new ObjectMapper();
			activity.user = mapper.readValue(response, UserEntity.class);
			if (activity.user != null
					&& "0".equals(activity.user.getErrorCode())) {
				// The whole reply is kept under "UserView", next to the separate fields saved
				// below.
				PrefsUtils.putString(activity.context, "UserView", response);
				PrefsUtils.putLong(activity.context, "uid",
						activity.user.getUserId());
				PrefsUtils.putString(activity.context, "gender",
						String.format("%s", activity.user.getGender()));
				// "tid" receives the user id, the same value stored under "uid".
				PrefsUtils.putLong(activity.context, "tid",
						activity.user.getUserId());
				PrefsUtils
						.putLong(activity.context, "UAttachmentId",
								activity.user.getUserAttachmentId());
				PrefsUtils.putString(activity.context,
						"UAttachmentUrl",
						activity.user.getUserAttachmentUrl());
				PrefsUtils.putString(activity.context,
						"nickname",
						activity.user.getUserNickname());
				PrefsUtils.putString(activity.context, "user",
						activity.user.getUserNickname());
				PrefsUtils.putString(activity.context, "Access",
						activity.user.getAccess());
				PrefsUtils.putString(activity.context,
						"Access_code",
						activity.user.getAccess_code());
				// Written to the static DefaultHeaders.headers map as well as to preferences, so
				// any code that reads that map sees the new values at once.
				DefaultHeaders.headers.put("Ucenter-VerifyCode",
						activity.user.getAccess());
				DefaultHeaders.headers.put("Ucenter-Code",
						activity.user.getAccess_code());
				activity.onLoginSuccess();

			} else if (activity.user != null) {
				activity.dismissProgressDialog();
				ToastUtil.showInfoToast(activity.context,
						activity.user.getErrorReason());
			}

		} catch (IOException e) {
			e.printStackTrace();
			ToastUtil.showInfoToast(activity.context,
					"服务器繁忙，请稍后再试");
			activity.dismissProgressDialog();
		}
	}

	@Override
	public void onResponse(String response) {
		handleLoginResponse(response);
	}

}
