/*
 * Whenever the dialog it is attached to is dismissed, by any means, the add-position activity sets
 * RESULT_OK (-1) and finishes.
 */
package com.brisania.fish.activity;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnDismissListener {
    final BrisaniaAddPositionActivity activity;

    DismissFinishListener(BrisaniaAddPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
