/*
 * Volley error callback tied to a MainActivity: a failed request only has its stack trace printed,
 * and no view or stored value is touched.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of /api/version/check: nothing changes on screen.
 */
class GroupErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    GroupErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
