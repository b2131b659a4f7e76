/*
 * Handles the other-login server reply. The JSON is mapped to a UserEntity, and only an errorCode
 * of "0" counts as success. On success, the user fields go into preferences, the access values go
 * into the shared DefaultHeaders map, a broadcast announces the binding and the activity finishes.
 * Otherwise, the server's reason or a fixed busy message is toasted. The progress dialog is
 * dismissed in every outcome, including a parse failure.
 */
package com.brisania.fish.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.UserEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.DefaultHeaders;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.PrefsUtils;

import java.io.IOException;

class OtherLoginResponseListener implements Response.Listener<String> {
    final BrisaniaOtherLoginActivity activity;

    OtherLoginResponseListener(final BrisaniaOtherLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response) {
        handleLoginResponse(response);
    }

    public void handleLoginResponse(final String response) {
        try {
            // Unknown JSON properties are ignored, so extra server fields do not fail the parse.
            UserEntity userView = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(response, UserEntity.class);
            // A missing errorCode is not treated as success and falls to the server-reason toast.
            if (null != userView && null != userView.getErrorCode() && userView.getErrorCode().equals("0")) {
                PrefsUtils.putString(activity.getApplicationContext(), "UserView", BrisaniaHelper.toJson(userView));
                PrefsUtils.putLong(activity.context, "uid", userView.getUserId());
                // Formatting with %s stores the text "null" when gender is null.
                PrefsUtils.putString(activity.context, "gender", String.format("%s", userView.getGender()));
                if (null != userView.getUserAttachmentId()) {
                    // Ids 0 and 1 are both stored as 1, and any other value is stored as is (0
                    // becomes 1, 57 stays 57). A null id leaves the saved value untouched.
                    if (userView.getUserAttachmentId() != 0 && userView.getUserAttachmentId() != 1) {
                        PrefsUtils.putLong(activity.context, "UAttachmentId", userView.getUserAttachmentId());
                    } else {
                        PrefsUtils.putLong(activity.context, "UAttachmentId", 1L);
                    }
                }
                PrefsUtils.putString(activity.context, "UAttachmentUrl", userView.getUserAttachmentUrl());
                PrefsUtils.putString(activity.context, "nickname", userView.getUserNickname());
                // The nickname is saved under both the nickname and user keys.
                PrefsUtils.putString(activity.context, "user", userView.getUserNickname());
                PrefsUtils.putString(activity.getApplicationContext(), "Access", userView.getAccess());
                PrefsUtils.putString(activity.getApplicationContext(), "Access_code", userView.getAccess_code());
                // DefaultHeaders.headers is a static map, so requests that use it afterwards carry
                // these new credentials.
                DefaultHeaders.headers.put("Ucenter-VerifyCode", userView.getAccess());
                DefaultHeaders.headers.put("Ucenter-Code", userView.getAccess_code());
                // Receivers of this action get the extra item=binding.
                Intent intent = new Intent("com.brisania.action.other.login");
                intent.putExtra("item", "binding");
                activity.sendBroadcast(intent);
                activity.finish();
            } else if (null != userView) {
                ToastUtil.showInfoToast(activity.context, userView.getErrorReason());
            } else {
                ToastUtil.showInfoToast(activity.context, "服务器繁忙，请稍后再试");
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        activity.dismissProgressDialog();
    }
}
