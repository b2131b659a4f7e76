/*
 * Cancel callback for a position detail dialog; its onCancel is empty, so cancelling triggers
 * nothing in the activity.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.CancelListener;

class PositionDetailCancelCallback implements CancelListener {
    final BrisaniaPositionDetailActivity activity;

    PositionDetailCancelCallback(final BrisaniaPositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }
}
