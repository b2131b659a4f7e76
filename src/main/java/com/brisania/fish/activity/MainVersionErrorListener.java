/*
 * Handles a failed Volley request for MainActivity by printing the stack trace only, so a lost
 * request leaves the screen as it was.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of /api/log/save: nothing changes on screen.
 */
class MainVersionErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    MainVersionErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
