/*
 * Fills the add-position form from a server reply. The reply's "info" field, itself a JSON string,
 * is read by Jackson into a FishPointEntity, which is handed to fillForm.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.FishPointEntity;

import org.json.JSONObject;

class FishPointInfoListener implements Response.Listener {
    final BrisaniaAddPositionActivity activity;

    FishPointInfoListener(BrisaniaAddPositionActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String info = jsonObject.optString("info");
            ObjectMapper mapper = new ObjectMapper();
            FishPointEntity fishPointEntity = mapper.readValue(info, FishPointEntity.class);
            this.activity.fillForm(fishPointEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This sits after the try, so the progress dialog closes after a success and after a
        // caught failure alike.
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }
}
