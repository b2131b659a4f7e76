/*
 * Cancel callback for the confirm dialog shown to other roles after a goods lookup; cancelling
 * does nothing.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.dialog.CancelListener;

class GoodsCheckCallback implements CancelListener {
    final GoodsInfoResponseListener parent;

    GoodsCheckCallback(GoodsInfoResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        // NOOP
    }
}
