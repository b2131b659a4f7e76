/*
 * Callback run when a ConfirmDialog's confirm button is tapped.
 */
package com.brisania.fish.dialog;

public interface ConfirmListener {
    void onConfirm();
}
