/*
 * Volley failure callback holding a MainActivity; it prints the error's stack trace and leaves
 * views and stored data untouched.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of /api/splash: nothing changes on screen.
 */
class NoticeErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    NoticeErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
