/*
 * Cancel callback for the dialog shown when the goods lookup returns a false status; dismissing
 * does nothing.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.dialog.CancelListener;

class GoodsDismissCallback implements CancelListener {
    final GoodsInfoResponseListener parent;

    GoodsDismissCallback(GoodsInfoResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        // NOOP
    }
}
