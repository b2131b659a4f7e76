/*
 * Volley error callback for the user-info screen that only prints the error's stack trace and
 * changes no screen state.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserInfoErrorPrintListener implements Response.ErrorListener {

    private final BrisaniaUserInfoActivity activity;

    UserInfoErrorPrintListener(BrisaniaUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
