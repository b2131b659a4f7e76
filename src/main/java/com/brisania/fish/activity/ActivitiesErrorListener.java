/*
 * Reports a failed request on the activities screen: it tells ActivitiesActivity to show its
 * network error state and then logs the Volley error's stack trace.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ActivitiesErrorListener implements Response.ErrorListener {

    final ActivitiesActivity activity;

    ActivitiesErrorListener(ActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The UI is updated before logging, so the user sees the error even if logging produces
        // nothing.
        activity.showNetworkError();
        error.printStackTrace();
    }
}
