/*
 * Callbacks for SheetDialog's primary, secondary and cancel buttons.
 */
package com.brisania.fish.dialog;

public interface SheetListener {

    void onPrimary();

    void onSecondary();

    void onCancel();
}
