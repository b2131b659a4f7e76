package com.brisania.fish.helper;

import android.content.Context;

import com.brisania.fish.dialog.ConfirmListener;

/**
 * The button of BrisaniaHelper.showMessage that only closes the dialog and leaves the screen open.
 */
final class CancelCallback implements ConfirmListener {

    final Context context;

    CancelCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onConfirm() {
    }
}
