/*
 * When a mall request fails, it closes MallActivity's progress dialog and shows its no-navigation
 * view, then logs the error.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MallErrorListener implements Response.ErrorListener {

    MallErrorListener(MallActivity activity) {
        mallActivity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        mallActivity.dismissProgressDialog();
        mallActivity.showNoNavigationView();
        error.printStackTrace();
    }

    final MallActivity mallActivity;
}
