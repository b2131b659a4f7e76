/*
 * Confirm handler for the spot detail screen that hands the call to the system dialer.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.net.Uri;

import com.brisania.fish.dialog.ConfirmListener;

/**
 * Confirming the phone dialog opens the dialer with the spot's number.
 */
class PositionDetailPhoneCancelCallback implements ConfirmListener {
    final BrisaniaPositionDetailActivity activity;

    PositionDetailPhoneCancelCallback(final BrisaniaPositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // ACTION_DIAL only pre-fills the dialer, so no call permission is needed; tel is read when
        // the user confirms.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.tel)));
    }
}
