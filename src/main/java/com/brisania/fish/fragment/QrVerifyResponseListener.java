/*
 * Reports the QR verification result as a toast. A true status shows that the QR code was
 * verified, and any other reply shows a different toast. A body that is not a JSON object is only
 * printed, and no toast appears.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.brisania.fish.notify.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

// QrVerifyResponseListener: Response.Listener for the QR code verification.
class QrVerifyResponseListener implements Response.Listener {
    final BrisaniaMyFragment fragment;

    QrVerifyResponseListener(BrisaniaMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleQrVerify((String) response);
    }

    public void handleQrVerify(String jsonResponse) {
        try {
            JSONObject obj = new JSONObject(jsonResponse);
            // A missing status reads as false and takes the second toast.
            if (obj.optBoolean("status")) {
                ToastUtil.showInfoToast(fragment.context2, "二维码验证成功");
            } else {
                ToastUtil.showInfoToast(fragment.context2, "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
