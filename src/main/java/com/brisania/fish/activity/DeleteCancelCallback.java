/*
 * Cancel handler for the delete-confirmation dialog; its body is empty, so cancelling deletes
 * nothing and leaves the menu dialog open.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.CancelListener;

class DeleteCancelCallback implements CancelListener {
    final DeleteDiaryAction owner;

    DeleteCancelCallback(DeleteDiaryAction owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {}
}
