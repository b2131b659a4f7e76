/*
 * Parses the honor page response into the activity's shared state. It stores the share URL, reads
 * "page" into honorPage, and fills the two medal lists behind medalAdapter. Owned medals are
 * collected separately and then placed ahead of the unowned ones in the grid list. The progress
 * dialog is closed whether parsing works or not.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.HonorPageResponse;
import com.brisania.fish.entity.MedalEntity;

import org.json.JSONObject;

/**
 * Honor page response listener.
 */
class HonorResponseListener implements Response.Listener<String> {

    private final BrisaniaHonorActivity activity;

    HonorResponseListener(BrisaniaHonorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A fixed default URL is used when "shareUrl" is missing.
            activity.shareUrl = jsonObject.optString("shareUrl",
                    "http://share-site.example");
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                    false);
            // The "page" field is itself a JSON string that Jackson reads into HonorPageResponse.
            // Unknown fields are ignored because of the setting above.
            activity.honorPage = objectMapper.readValue(
                    jsonObject.optString("page"), HonorPageResponse.class);

            // A null or empty result leaves both lists and the adapter untouched.
            if (activity.honorPage.getResult() != null
                    && activity.honorPage.getResult().size() > 0) {
                // Each medal goes to allMedals if owned, otherwise to medals.
                for (MedalEntity entity : activity.honorPage.getResult()) {
                    if (entity.isHave()) {
                        activity.allMedals.add(entity);
                    } else {
                        activity.medals.add(entity);
                    }
                }
                // The owned medals are then put in front, so the grid shows owned first. For
                // example, result [A owned, B not, C owned] gives allMedals [A, C] and medals [A,
                // C, B].
                activity.medals.addAll(0, activity.allMedals);
                activity.medalAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the dialog closes even when parsing throws.
        activity.dismissProgressDialog();
    }
}
