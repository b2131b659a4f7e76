/*
 * Confirm action that passes the payload captured at construction to the fragment's useQrCode, so
 * each dialog acts on the content it was built with.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.dialog.ConfirmListener;

// QrCodeConfirmCallback: ConfirmListener that uses the captured payload string.
class QrCodeConfirmCallback implements ConfirmListener {
    final BrisaniaMyFragment fragment;
    final String payload;

    QrCodeConfirmCallback(BrisaniaMyFragment fragment, String payload) {
        this.fragment = fragment;
        this.payload = payload;
    }

    @Override
    public void onConfirm() {
        fragment.useQrCode(payload);
    }
}
