/*
 * Update check at start: the JSON reply is read, its "version" object is mapped to a Version with
 * Jackson, and MainActivity's update dialog is shown for it.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.Version;

import org.json.JSONObject;

/**
 * Answer of /api/version/check at start: a newer version with a download url is offered.
 */
class VersionResponseListener implements Response.Listener<String> {
    final MainActivity activity;

    VersionResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // getInt throws when "result" is missing or not a number, and the catch swallows that,
            // so no dialog appears; a value of 0 or less also means no update.
            if (json.getInt("result") > 0) {
                Version version = new ObjectMapper().readValue(json.getJSONObject("version").toString(), Version.class);
                if (version.getDownloadUrl() != null && !version.getDownloadUrl().equals("")) {
                    activity.showUpdateDialog(version);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
