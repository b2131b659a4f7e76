/*
 * Cancel listener for a BrisaniaMyFragment dialog; dismissing does no work on the fragment.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.dialog.CancelListener;

class MyFragmentDismissCallback implements CancelListener {
    final BrisaniaMyFragment fragment;

    MyFragmentDismissCallback(BrisaniaMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        // NOOP
    }
}
