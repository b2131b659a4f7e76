/*
 * Starts a login attempt when the keyboard's Done action is pressed in the login form.
 */
package com.brisania.fish.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * "Done" keyboard action listener for login.
 */
class LoginEditorActionListener implements TextView.OnEditorActionListener {

    private final BrisaniaLoginActivity activity;

    LoginEditorActionListener(BrisaniaLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.tryLogin();
            // Returning true consumes Done. Any other action returns false, so the default
            // keyboard handling still runs.
            return true;
        }
        return false;
    }
}
