/*
 * Volley error handler for the sign-in request. Besides printing the error and showing a toast, it
 * re-enables the sign-in button and hides the loading indicator so another attempt can be made.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brisania.fish.notify.ToastUtil;

class SignInErrorListener implements Response.ErrorListener {
    final BrisaniaMyFragment fragment;

    SignInErrorListener(BrisaniaMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        ToastUtil.showInfoToast(fragment.context2, "");
        fragment.signInButton.setEnabled(true);
        fragment.hideLoading();
    }
}
