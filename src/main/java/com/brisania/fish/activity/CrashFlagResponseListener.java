/*
 * Clears the crashFlag preference when the log upload answer reports success.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.brisania.fish.util.PrefsUtils;

import org.json.JSONObject;

/**
 * Answer of /api/log/save: once the stored crash is sent, its flag is cleared.
 */
class CrashFlagResponseListener implements Response.Listener<String> {
    final MainActivity activity;

    CrashFlagResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // optBoolean gives false when status is missing or not a boolean, so the flag stays
            // set; a body that is not JSON is caught and printed, which also leaves the flag set.
            if (new JSONObject(response).optBoolean("status")) {
                PrefsUtils.putBoolean(activity, "crashFlag", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
