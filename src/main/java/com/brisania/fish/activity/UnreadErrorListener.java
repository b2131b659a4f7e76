package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of /api/message/check: nothing changes on screen.
 */
class UnreadErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    UnreadErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The stack trace is the only record of this failure; no retry or message follows.
        error.printStackTrace();
    }
}
