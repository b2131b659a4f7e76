/*
 * Callback for ActionDialog's cancel view, run when it is clicked.
 */
package com.brisania.fish.dialog;

public interface CancelListener2 {

    void onCancel();
}
