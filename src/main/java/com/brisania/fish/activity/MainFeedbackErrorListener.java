/*
 * Volley error listener for MainActivity: on failure it prints the error's stack trace and changes
 * no view or stored preference.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of /api/global/settings: nothing changes on screen.
 */
class MainFeedbackErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    MainFeedbackErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
