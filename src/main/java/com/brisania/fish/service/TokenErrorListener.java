/*
 * Turns a failed token request into a failed upload attempt, which returns the service to idle and
 * shows the failure notification.
 */
package com.brisania.fish.service;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class TokenErrorListener implements ErrorListener {
    final BrisaniaUploadService service;


    TokenErrorListener(BrisaniaUploadService service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        service.markUploadFailed();
        error.printStackTrace();
    }
}
