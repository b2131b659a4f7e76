/*
 * Parses a login reply with Jackson into the activity's shared userEntity. On error code "0" it
 * saves the user's fields to preferences, puts the two access values into the shared
 * DefaultHeaders map, records userId and calls onLoginSuccess. Any other parsed reply closes the
 * progress dialog and shows the server's error reason as a toast.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.UserEntity;
import com.brisania.fish.network.DefaultHeaders;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.PrefsUtils;

import java.io.IOException;

class LoginResponseListener implements Response.Listener<String> {

    final BrisaniaLoginActivity activity;

    LoginResponseListener(BrisaniaLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Unlike the list listeners, this mapper leaves FAIL_ON_UNKNOWN_PROPERTIES at its
            // default.
            ObjectMapper objectMapper = new ObjectMapper();
            activity.userEntity = objectMapper.readValue(response, UserEntity.class);
            if (activity.userEntity != null && "0".equals(activity.userEntity.getErrorCode())) {
                // The raw reply is stored whole under "UserView", alongside the separate fields
                // written after it.
                PrefsUtils.putString(activity.context, "UserView", response);
                PrefsUtils.putLong(activity.context, "uid", activity.userEntity.getUserId());
                PrefsUtils.putString(activity.context, "gender", String.format("%s", activity.userEntity.getGender()));
                // "tid" receives the same user id as "uid".
                PrefsUtils.putLong(activity.context, "tid", activity.userEntity.getUserId());
                PrefsUtils.putLong(activity.context, "UAttachmentId", activity.userEntity.getUserAttachmentId());
                PrefsUtils.putString(activity.context, "UAttachmentUrl", activity.userEntity.getUserAttachmentUrl());
                PrefsUtils.putString(activity.context, "nickname", activity.userEntity.getUserNickname());
                PrefsUtils.putString(activity.context, "user", activity.userEntity.getUserNickname());
                PrefsUtils.putString(activity.context, "Access", activity.userEntity.getAccess());
                PrefsUtils.putString(activity.context, "Access_code", activity.userEntity.getAccess_code());
                // Requests that read the shared DefaultHeaders map see these values from now on;
                // they are put there before onLoginSuccess runs.
                DefaultHeaders.headers.put("Ucenter-VerifyCode", activity.userEntity.getAccess());
                DefaultHeaders.headers.put("Ucenter-Code", activity.userEntity.getAccess_code());
                activity.userId = activity.userEntity.getUserId();
                activity.onLoginSuccess();
            } else if (activity.userEntity != null) {
                activity.dismissProgressDialog();
                ToastUtil.showInfoToast(activity.context, activity.userEntity.getErrorReason());
            }
        } catch (IOException e) {
            // A reply that cannot be parsed only closes the dialog, with no toast, and leaves
            // activity.userEntity as it was.
            activity.dismissProgressDialog();
        }
    }
}
