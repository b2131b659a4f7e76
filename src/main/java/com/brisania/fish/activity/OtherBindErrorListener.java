/*
 * On a failed bind request, prints the error and closes the progress dialog; no toast is shown, so
 * the user gets no message.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OtherBindErrorListener implements Response.ErrorListener {

    final BrisaniaOtherLoginActivity activity;

    OtherBindErrorListener(BrisaniaOtherLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.dismissProgressDialog();
    }
}
