/*
 * Handles the server's reply to a captcha request made from BrisaniaInputPhoneActivity. The JSON
 * body is read into a Captcha. A true status saves its message to preferences and moves on to
 * BrisaniaFindPasswordActivity with the phone number. A false status shows the message as a toast.
 */
package com.brisania.fish.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.Captcha;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.PrefsUtils;

import java.io.IOException;

/**
 * Response listener for sending captcha.
 */
class CaptchaResponseListener2 implements Response.Listener<String> {
    private final BrisaniaInputPhoneActivity activity;
    private final String phoneNumber;

    CaptchaResponseListener2(BrisaniaInputPhoneActivity activity,
            String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the progress dialog closes on every outcome, including an
        // IOException.
        activity.dismissProgressDialog();
        ObjectMapper mapper = new ObjectMapper();
        try {
            Captcha captcha = mapper.readValue(response, Captcha.class);
            if (captcha.getStatus()) {
                // Request successful, go to input password page
                String cpt = captcha.getMsg();
                // The captcha message is kept in preferences under "captcha", not passed in the
                // intent; only the phone number travels as an extra.
                PrefsUtils.putString(activity.context, "captcha", cpt);
                Intent data = new Intent(activity.context,
                        BrisaniaFindPasswordActivity.class);
                data.putExtra("phoneNum", phoneNumber);
                activity.startActivity(data);
                // Finishing here removes the phone entry screen from the back stack once the next
                // page is open.
                activity.finish();
            } else {
                ToastUtil.showInfoToast(activity.context, captcha.getMsg());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
