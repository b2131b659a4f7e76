/*
 * Dismiss callback for a position detail dialog; its onCancel body is empty, so no activity state
 * changes on dismissal.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.CancelListener;

class PositionDetailDismissCallback implements CancelListener {
    final BrisaniaPositionDetailActivity activity;

    PositionDetailDismissCallback(final BrisaniaPositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }
}
