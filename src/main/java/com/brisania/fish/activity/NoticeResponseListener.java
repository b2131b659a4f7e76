package com.brisania.fish.activity;

import com.android.volley.Response;

/**
 * Answer of /api/splash: the splash images are stored and their files fetched.
 */
class NoticeResponseListener implements Response.Listener<String> {
    final MainActivity activity;

    NoticeResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The raw body is passed on unparsed; this listener never looks inside it.
        activity.saveSplashData(response);
    }
}
