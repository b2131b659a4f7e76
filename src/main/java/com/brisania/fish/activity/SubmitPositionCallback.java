/*
 * On confirm, runs the name check with the activity's current city and the trimmed text of the
 * name field.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.ConfirmListener;

class SubmitPositionCallback implements ConfirmListener {
    final BrisaniaAddPositionActivity activity;

    SubmitPositionCallback(BrisaniaAddPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.checkNameExists(this.activity.city, this.activity.nameEdit.getText().toString().trim());
    }
}
