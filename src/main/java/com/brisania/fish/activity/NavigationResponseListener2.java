/*
 * Parses the navigation tab list returned by a Volley request for ReadActivity. The text of the
 * JSON body's result field is read by Jackson into Navigation objects, ignoring unknown
 * properties. A non-empty list replaces the activity's tabs, selects the first tab, records its id
 * as navigationId and starts loading its reads.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.Navigation;

import java.util.List;

import org.json.JSONObject;

class NavigationResponseListener2 implements Response.Listener {
    
    final ReadActivity activity;
    
    NavigationResponseListener2(ReadActivity activity) {
        super();
        this.activity = activity;
    }

    public void parseNavigations(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            List<Navigation> navigations = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(jsonObject.getString("result"), new NavigationTypeReference(this));
            // An empty or null list leaves the old tabs and selection as they were.
            if(navigations != null && navigations.size() > 0) {
                this.activity.navigations.clear();
                this.activity.navigations.addAll(navigations);
                this.activity.navigations.get(0).setIsSelected(true);
                this.activity.navigationId = this.activity.navigations.get(0).getId();
                this.activity.loadReads(this.activity.navigationId);
            }
        }
        catch(Exception ex) {
            // Any parse failure is only logged; the adapter below is notified either way, so the
            // tab strip redraws.
            ex.printStackTrace();
        }
        this.activity.navigationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResponse(Object response) {
        parseNavigations((String) response);
    }
}
