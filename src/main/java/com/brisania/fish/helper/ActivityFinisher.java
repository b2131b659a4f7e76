/*
 * Closes the activity behind a stored Context when a dialog is cancelled: onCancel casts that
 * context to BrisaniaBaseActivity and finishes it, so the context given must be one.
 */
package com.brisania.fish.helper;

import android.content.Context;

import com.brisania.fish.activity.BrisaniaBaseActivity;
import com.brisania.fish.dialog.CancelListener;

final class ActivityFinisher implements CancelListener {

    final Context context;

    ActivityFinisher(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel() {
        // The context must be a BrisaniaBaseActivity, otherwise this cast throws.
        BrisaniaBaseActivity activity = (BrisaniaBaseActivity) context;
        activity.finish();
    }
}
