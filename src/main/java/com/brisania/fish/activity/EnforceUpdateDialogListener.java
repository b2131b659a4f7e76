/*
 * Cancelling the update dialog exits the whole app through BrisaniaApplication when the Version is
 * enforced, and otherwise does nothing here.
 */
package com.brisania.fish.activity;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.dialog.CancelListener;
import com.brisania.fish.entity.Version;

/**
 * The update dialog's cancel: an enforced update leaves the app.
 */
class EnforceUpdateDialogListener implements CancelListener {
    final MainActivity activity;
    final Version version;

    EnforceUpdateDialogListener(MainActivity activity, Version version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void onCancel() {
        if (version.isEnforce()) {
            BrisaniaApplication.getInstance().exitApp();
        }
    }
}
