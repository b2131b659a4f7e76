/*
 * Volley error callback for the activities list request. It logs the error, shows the activity's
 * network-error state, ends both the refresh and load-more indicators, and sets the activity's
 * loading flag to true.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ActivitiesErrorListener2 implements Response.ErrorListener {
    final ActivitiesActivity activity;

    ActivitiesErrorListener2(final ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        error.printStackTrace();
        activity.showNetworkError();
        activity.listView.refreshComplete();
        activity.listView.loadMoreComplete();
        activity.loading = true;
    }
}
