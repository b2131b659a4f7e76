package com.brisania.fish.activity;

import com.brisania.fish.dialog.SheetListener;

/**
 * Bottom-sheet actions on the message screen. Only the secondary button (全部标为已读) marks all
 * messages as read, and every action closes the sheet.
 */
class MessageDialogListener implements SheetListener {

    final BrisaniaMessageActivity activity;

    MessageDialogListener(BrisaniaMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.moreDialog.dismiss();
    }

    @Override
    public void onSecondary() {
        activity.markAllRead();
        activity.moreDialog.dismiss();
    }

    @Override
    public void onPrimary() {
        activity.moreDialog.dismiss();
    }
}
