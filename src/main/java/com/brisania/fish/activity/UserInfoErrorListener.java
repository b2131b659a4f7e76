/*
 * Volley error callback on the user-info screen that treats a failed request as an upload failure,
 * then prints the stack trace.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserInfoErrorListener implements Response.ErrorListener {

    private final BrisaniaUserInfoActivity activity;

    UserInfoErrorListener(BrisaniaUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.handleUploadFailure();
        error.printStackTrace();
    }
}
