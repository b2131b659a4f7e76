/*
 * Loads the mall categories. A non-empty "result" replaces navigations, marks the first entry
 * selected, stores its id in termId and starts the goods load for it. An empty or failed reply
 * keeps the old list and loads no goods. The adapter refresh and the dialog dismissal always run.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.json.JSONObject;

class NavigationResponseListener implements Response.Listener<String> {
    final MallActivity activity;

    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            List navigationList = (List) mapper.readValue(json.getString("result"), new NavigationListTypeReference2(this));
            // The size check guards get(0) below, which would throw on an empty list.
            if ((navigationList != null) && (navigationList.size() > 0)) {
                this.activity.navigations.clear();
                this.activity.navigations.addAll(navigationList);
                this.activity.navigations.get(0).setIsSelected(true);
                // termId is the id MallPullListener reloads on refresh, so it must match the
                // selected first entry.
                this.activity.termId = this.activity.navigations.get(0).getId();
                this.activity.loadGoods(this.activity.termId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.navigationAdapter.notifyDataSetChanged();
        this.activity.dismissProgressDialog();
    }

    NavigationResponseListener(MallActivity mallActivity) {
        this.activity = mallActivity;
    }
}
