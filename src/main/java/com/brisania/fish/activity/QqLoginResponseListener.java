/*
 * Parses the reply into a local UserEntity. On error code "0" it saves the user's fields to
 * preferences, puts the access values into the shared DefaultHeaders map, sets userId and calls
 * onLoginSuccess. Any other reply, a null entity included, closes the dialog and opens
 * BrisaniaOtherLoginActivity with from "qq", the token, oauthToken and qqUserInfo. A parse
 * IOException closes the dialog and shows request_failed.
 */
package com.brisania.fish.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.R;
import com.brisania.fish.entity.UserEntity;
import com.brisania.fish.network.DefaultHeaders;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.PrefsUtils;

import java.io.IOException;

class QqLoginResponseListener implements Response.Listener<String> {

    final BrisaniaLoginActivity activity;

    QqLoginResponseListener(BrisaniaLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // Unlike LoginResponseListener, the entity stays local and activity.userEntity is not
            // changed.
            UserEntity userEntity = objectMapper.readValue(response, UserEntity.class);
            // A null error code is treated as any other non-"0" reply.
            if (userEntity != null && "0".equals(userEntity.getErrorCode())) {
                PrefsUtils.putString(activity.context, "UserView", response);
                // Unlike LoginResponseListener, no "tid" entry is written here.
                PrefsUtils.putLong(activity.context, "uid", userEntity.getUserId());
                PrefsUtils.putString(activity.context, "gender", String.format("%s", userEntity.getGender()));
                PrefsUtils.putLong(activity.context, "UAttachmentId", userEntity.getUserAttachmentId());
                PrefsUtils.putString(activity.context, "UAttachmentUrl", userEntity.getUserAttachmentUrl());
                PrefsUtils.putString(activity.context, "nickname", userEntity.getUserNickname());
                PrefsUtils.putString(activity.context, "user", userEntity.getUserNickname());
                PrefsUtils.putString(activity.context, "Access", userEntity.getAccess());
                PrefsUtils.putString(activity.context, "Access_code", userEntity.getAccess_code());
                // Requests that read the shared DefaultHeaders map see these access values from
                // now on; they are set before onLoginSuccess runs.
                DefaultHeaders.headers.put("Ucenter-VerifyCode", userEntity.getAccess());
                DefaultHeaders.headers.put("Ucenter-Code", userEntity.getAccess_code());
                activity.userId = userEntity.getUserId();
                activity.onLoginSuccess();
            } else {
                // A parsed reply with any error code other than "0" leads here rather than to an
                // error toast. Note that the extra named "openId" carries activity.oauthToken.
                activity.dismissProgressDialog();
                Intent intentOther = new Intent(activity.context, BrisaniaOtherLoginActivity.class);
                intentOther.putExtra("from", "qq");
                intentOther.putExtra("accessToken", activity.token);
                intentOther.putExtra("openId", activity.oauthToken);
                intentOther.putExtra("userInfoQQ", activity.qqUserInfo);
                activity.startActivity(intentOther);
            }
        } catch (IOException e) {
            e.printStackTrace();
            activity.dismissProgressDialog();
            ToastUtil.showSuccessToast(activity.context, R.string.request_failed);
        }
    }
}
