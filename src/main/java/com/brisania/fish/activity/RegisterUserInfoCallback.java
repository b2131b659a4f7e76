/*
 * An xUtils callback for the registration request. On success it maps the reply to UserEntity,
 * saves the user JSON, id, gender, avatar data, nickname and access codes to preferences, puts the
 * codes into the static DefaultHeaders map, and finishes with RESULT_OK. Cancel, error and a
 * caught parse failure each toast the network error and close the dialog.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.R;
import com.brisania.fish.entity.UserEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.DefaultHeaders;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.PrefsUtils;

class RegisterUserInfoCallback implements org.xutils.common.Callback.CommonCallback<String>
{
	final RegisterActivity activity;

	RegisterUserInfoCallback(final RegisterActivity registeractivity)
	{
		activity = registeractivity;
	}

	public void onCancelled(org.xutils.common.Callback.CancelledException cancelledexception)
	{
		// Cancel and error end the same way, and onFinished adds nothing after them.
		cancelledexception.printStackTrace();
		ToastUtil.showSuccessToast(activity, R.string.network_error);
		activity.dismissProgressDialog();
	}

	public void onError(Throwable throwable, boolean flag)
	{
		throwable.printStackTrace();
		ToastUtil.showSuccessToast(activity, R.string.network_error);
		activity.dismissProgressDialog();
	}

	public void onFinished()
	{
	}

	public void onSuccess(String s)
	{
		try
		{
			UserEntity entity = (new ObjectMapper()).readValue(s, UserEntity.class);
			PrefsUtils.putString(activity.getApplicationContext(), "UserView", BrisaniaHelper.toJson(entity));
			// getUserId is unboxed here, so a null id throws into the catch, which toasts the
			// network error without finishing.
			PrefsUtils.putLong(activity.context, "uid", entity.getUserId().longValue());
			PrefsUtils.putString(activity.context, "gender", (new StringBuilder(String.valueOf(entity.getGender()))).toString());
			if(entity.getUserAttachmentId() != null)
			{
				// An attachment id of 0 or 1 is stored as 1 and any other id is stored as is; a
				// null id leaves the stored value untouched.
				if(entity.getUserAttachmentId().longValue() == 0L || entity.getUserAttachmentId().longValue() == 1L)
				{
					PrefsUtils.putLong(activity.context, "UAttachmentId", 1L);
				} else
				{
					PrefsUtils.putLong(activity.context, "UAttachmentId", entity.getUserAttachmentId().longValue());
				}
			}
			PrefsUtils.putString(activity.context, "UAttachmentUrl", entity.getUserAttachmentUrl());
			PrefsUtils.putString(activity.context, "nickname", entity.getUserNickname());
			PrefsUtils.putString(activity.context, "user", entity.getUserNickname());
			PrefsUtils.putString(activity.getApplicationContext(), "Access", entity.getAccess());
			PrefsUtils.putString(activity.getApplicationContext(), "Access_code", entity.getAccess_code());
			DefaultHeaders.headers.put("Ucenter-VerifyCode", entity.getAccess());
			DefaultHeaders.headers.put("Ucenter-Code", entity.getAccess_code());
			activity.setResult(-1);
			activity.finish();
		} catch(Exception exception)
		{
			ToastUtil.showSuccessToast(activity, R.string.network_error);
			exception.printStackTrace();
		}
		// This runs after both a completed success and a caught failure, so the dialog closes in
		// either case.
		activity.dismissProgressDialog();
	}
}
