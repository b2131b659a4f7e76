/*
 * Handles the password-change reply. For a UserEntity with error code "0", it passes all three
 * password inputs to deleteKeyBoard, shows the success string and finishes the activity. A parsed
 * non-"0" reply shows the server's error reason. A null entity or a parse failure shows a fixed
 * retry toast.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.R;
import com.brisania.fish.entity.UserEntity;
import com.brisania.fish.notify.ToastUtil;

import java.io.IOException;

class ModifyPasswordResponseListener implements Response.Listener<String> {

    final BrisaniaModifyPasswordActivity activity;

    ModifyPasswordResponseListener(BrisaniaModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The dialog is closed before parsing, so every branch below, the catch included, leaves
        // it closed.
        activity.dismissProgressDialog();
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            UserEntity userEntity = objectMapper.readValue(response, UserEntity.class);
            // A null error code is treated as any other non-"0" reply.
            if (userEntity != null && "0".equals(userEntity.getErrorCode())) {
                activity.deleteKeyBoard(activity.oldPasswordInput);
                activity.deleteKeyBoard(activity.newPasswordInput);
                activity.deleteKeyBoard(activity.confirmPasswordInput);
                ToastUtil.showErrorToast(activity, R.string.modify_password_success);
                activity.finish();
            } else if (userEntity != null) {
                ToastUtil.showInfoToast(activity.context, userEntity.getErrorReason());
            } else {
                ToastUtil.showInfoToast(activity.context, "服务器繁忙，请稍后再试");
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showInfoToast(activity.context, "服务器繁忙，请稍后再试");
        }
    }
}
