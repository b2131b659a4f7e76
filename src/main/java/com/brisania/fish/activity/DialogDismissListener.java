/*
 * Closes the goods detail screen's options dialog when the dialog reports a cancel, with no other
 * change to the screen.
 */
package com.brisania.fish.activity;

import com.brisania.fish.dialog.CancelListener2;

class DialogDismissListener implements CancelListener2 {
    final GoodsDetailActivity activity;

    DialogDismissListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    @Override
    public void onCancel() {
        activity.optionsDialog.dismiss();
    }
}
