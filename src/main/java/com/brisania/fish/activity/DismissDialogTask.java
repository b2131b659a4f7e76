/*
 * Runnable that closes the given loading dialog only if it is still showing, so running it after
 * the dialog was already dismissed does nothing.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.LoadingDialog;

class DismissDialogTask implements Runnable {
    final BrisaniaBaseActivity activity;
    final LoadingDialog dialog;

    DismissDialogTask(BrisaniaBaseActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
