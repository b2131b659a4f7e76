/*
 * Loads the navigation tabs for the activities screen from a server reply. Jackson reads the
 * "result" field into a list of Navigation, which replaces the activity's list. The first tab is
 * then selected and its content reloaded.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.Navigation;

import java.util.List;

import org.json.JSONObject;

class NavigationListResponseListener implements Response.Listener {
    final ActivitiesActivity activity;

    NavigationListResponseListener(ActivitiesActivity activity) {
        this.activity = activity;
    }

    public void handleNavigationResponse(String response) {
        List<Navigation> navigations = null;

        try {
            JSONObject json = new JSONObject(response);
            ObjectMapper objectMapper = new ObjectMapper();
            // Unknown fields in the reply are skipped instead of failing the whole parse.
            objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            navigations = (List) objectMapper.readValue(json.getString("result"), new NavigationListTypeReference(this));
            // A null or empty list keeps the old tabs and selection and triggers no reload.
            if (navigations != null && navigations.size() > 0) {
                this.activity.navigations.clear();
                this.activity.navigations.addAll(navigations);
                this.activity.navigations.get(0).setIsSelected(true);
                this.activity.navigationId = this.activity.navigations.get(0).getId();
                this.activity.reload(this.activity.navigationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after a caught failure too, so the adapter always redraws whatever list is
        // current.
        this.activity.navigationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponse(Object response) {
        handleNavigationResponse((String) response);
    }
}
