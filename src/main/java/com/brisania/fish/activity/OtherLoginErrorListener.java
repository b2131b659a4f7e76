/*
 * Volley error callback for the other-login request: it prints the error and closes the activity's
 * progress dialog, leaving the activity open.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OtherLoginErrorListener implements Response.ErrorListener {
    final BrisaniaOtherLoginActivity activity;

    OtherLoginErrorListener(final BrisaniaOtherLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        error.printStackTrace();
        activity.dismissProgressDialog();
    }
}
