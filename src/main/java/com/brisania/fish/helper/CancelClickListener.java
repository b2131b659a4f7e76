/*
 * Click handler for a dialog's cancel button: it dismisses the dialog first, then reports false to
 * the callback.
 */
package com.brisania.fish.helper;

import android.view.View;

import com.brisania.fish.callback.BooleanCallback;
import com.brisania.fish.dialog.BrisaniaDialog;

final class CancelClickListener implements View.OnClickListener {

    final BrisaniaDialog dialog;
    final BooleanCallback callback;

    CancelClickListener(BrisaniaDialog dialog, BooleanCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // With a null callback the click only dismisses the dialog.
        if (callback != null)
            callback.onResult(false);
    }
}
