/*
 * Handles the profile-save reply. An errorCode of "0" counts as success: the reply and key fields
 * go into preferences, broadcasts tell other parts of the app to refresh, a toast confirms and the
 * screen closes. Any other code shows the server's errorReason, or a busy message when nothing was
 * parsed.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.R;
import com.brisania.fish.entity.UserEntity;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.notify.ToastUtil;

import java.io.IOException;

class UserInfoSaveResponseListener implements Response.Listener<String> {

    private final BrisaniaUserInfoActivity activity;

    UserInfoSaveResponseListener(BrisaniaUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            ObjectMapper mapper = new ObjectMapper().configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            activity.userEntity = mapper.readValue(response, UserEntity.class);
            // A null errorCode is treated as failure rather than throwing.
            if (activity.userEntity != null
                    && activity.userEntity.getErrorCode() != null
                    && activity.userEntity.getErrorCode().equals("0")) {
                // The raw response is saved as-is under "UserView", together with the nickname,
                // gender and attachment fields.
                PrefsUtils.putString(activity.context, "UserView", response);
                PrefsUtils.putString(activity.context, "nickname", activity.userEntity.getUserNickname());
                // Gender comes from the screen's own field, not from the reply, and is stored as
                // text, so 1 becomes "1".
                PrefsUtils.putString(activity.context, "gender", String.format("%s", activity.gender));
                PrefsUtils.putLong(activity.context, "UAttachmentId", activity.userEntity.getUserAttachmentId());
                PrefsUtils.putString(activity.context, "UAttachmentUrl", activity.userEntity.getUserAttachmentUrl());

                // Tells the fragment listening on "BrisaniaMyFragment" to refresh.
                Intent intent = new Intent("BrisaniaMyFragment");
                intent.putExtra("Option", "FRESH");
                activity.sendBroadcast(intent);
                //需要在app内同步头像
                if (!TextUtils.isEmpty(activity.userEntity.getUserAttachmentUrl())) {
                    // Sent only when the saved profile has an avatar URL, so a profile without one
                    // triggers just the refresh broadcast.
                    Intent intent1 = new Intent("BrisaniaMessage");
                    intent1.putExtra("Option", "UAvatar");
                    activity.sendBroadcast(intent1);
                }
                ToastUtil.showErrorToast(activity, R.string.save_success);
                // finish runs only on success, so after a server error the user stays on the form
                // and can retry.
                activity.finish();
            } else {
                if (activity.userEntity != null) {
                    ToastUtil.showInfoToast(activity.context, activity.userEntity.getErrorReason());
                } else {
                    ToastUtil.showInfoToast(activity.context, "服务器繁忙，请稍后再试");
                }
            }
        } catch (IOException e) {
            // A parse failure is only printed: no toast is shown and the screen stays open.
            e.printStackTrace();
        }
    }
}
