/*
 * Dismisses the SignInDialog passed in whenever the view it is attached to is clicked, here that
 * dialog's content.
 */
package com.brisania.fish.dialog;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

    final SignInDialog dialog;

    DismissClickListener2(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
