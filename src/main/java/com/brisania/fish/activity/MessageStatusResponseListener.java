/*
 * Reads the boolean "status" of a JSON reply. True clears the activity's unread badges; false, or
 * JSON that cannot be read, shows a fixed retry toast. The progress dialog is closed in every
 * case.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class MessageStatusResponseListener implements Response.Listener<String> {

    final BrisaniaMessageActivity activity;

    MessageStatusResponseListener(BrisaniaMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getBoolean throws JSONException when "status" is absent or cannot be read as a
            // boolean, which sends that case to the catch branch.
            if (jsonObject.getBoolean("status")) {
                activity.clearUnreadBadges();
            } else {
                ToastUtil.showInfoToast(activity.context, "服务器繁忙，请稍后再试");
            }
        } catch (JSONException e) {
            ToastUtil.showInfoToast(activity.context, "服务器繁忙，请稍后再试");
            e.printStackTrace();
        }
        activity.dismissProgressDialog();
    }
}
