/*
 * Cancel listener for a BrisaniaMyFragment dialog; its cancel action does no work on the fragment.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.dialog.CancelListener;

class MyFragmentCancelCallback implements CancelListener {
    final BrisaniaMyFragment fragment;

    MyFragmentCancelCallback(BrisaniaMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        // NOOP
    }
}
