/*
 * Callback run when a ConfirmDialog's cancel button is tapped.
 */
package com.brisania.fish.dialog;

public interface CancelListener {
    void onCancel();
}
