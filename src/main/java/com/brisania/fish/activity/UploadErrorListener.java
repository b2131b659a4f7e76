/*
 * When an upload-related request fails, shows the add-position screen's upload error first, then
 * logs the failure.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadErrorListener implements Response.ErrorListener {
    final BrisaniaAddPositionActivity activity;

    UploadErrorListener(BrisaniaAddPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showUploadError();
        error.printStackTrace();
    }
}
