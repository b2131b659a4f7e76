/*
 * Volley error handler for the user-info request. It prints the error and still redraws the
 * sign-in button with the fragment's current state.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyInfoErrorListener implements Response.ErrorListener {
    final BrisaniaMyFragment fragment;

    MyInfoErrorListener(BrisaniaMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        fragment.refreshSignInButton();
    }
}
