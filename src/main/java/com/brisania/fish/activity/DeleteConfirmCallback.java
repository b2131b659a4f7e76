/*
 * On confirm, closes the detail activity's more dialog and then has that activity delete the
 * diary, reaching it through the owning delete action.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.ConfirmListener;

class DeleteConfirmCallback implements ConfirmListener {
    final DeleteDiaryAction owner;

    DeleteConfirmCallback(DeleteDiaryAction owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        this.owner.activity.moreDialog.dismiss();
        this.owner.activity.deleteDiary();
    }
}
