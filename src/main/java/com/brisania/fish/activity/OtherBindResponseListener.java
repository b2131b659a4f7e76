/*
 * Checks a JSON reply's "status". If it is true, the stored request goes on to bindOtherLogin and
 * the dialog stays open. If it is false or missing, the dialog closes and a fixed toast says the
 * nickname is taken. A reply that cannot be parsed only closes the dialog.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.brisania.fish.data.OtherBindRequest;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class OtherBindResponseListener implements Response.Listener<String> {

    final BrisaniaOtherLoginActivity activity;
    /**
     * The request this listener was built with, handed on unchanged when the status check passes.
     */
    final OtherBindRequest request;

    OtherBindResponseListener(BrisaniaOtherLoginActivity activity, OtherBindRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("status") && jsonObject.getBoolean("status")) {
                activity.bindOtherLogin(request);
            } else {
                activity.dismissProgressDialog();
                ToastUtil.showInfoToast(activity.context, "此昵称已经被使用，请更换");
            }
        } catch (JSONException e) {
            activity.dismissProgressDialog();
            e.printStackTrace();
        }
    }
}
