package com.brisania.fish.activity;

import com.android.volley.Response;
import com.brisania.fish.entity.LoginStateEvent;
import com.brisania.fish.util.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Answer of /api/global/settings: the flags it sets ("hadVideo": the home tab's video entry,
 * "lkFishLogin": the login screen's partner button) are stored, and the screens that show them
 * are told.
 */
class LoginFlagsResponseListener implements Response.Listener<String> {
    final MainActivity activity;

    LoginFlagsResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A body without a "result" object throws here, and then neither flag is written nor
            // any event posted.
            JSONObject result = new JSONObject(response).getJSONObject("result");
            // optBoolean reads a missing or non-boolean flag as false, which turns that entry off.
            PrefsUtils.putBoolean(activity, "hadVideo", result.optBoolean("hadVideo"));
            PrefsUtils.putBoolean(activity, "lkFishLogin", result.optBoolean("lkFishLogin"));
            // Posted only after both flags are written, so subscribers read the new values.
            EventBus.getDefault().post(new LoginStateEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
