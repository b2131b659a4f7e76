/*
 * Callbacks for OptionDialog's primary, secondary and cancel buttons.
 */
package com.brisania.fish.dialog;

public interface OptionListener {

    void onPrimary();

    void onSecondary();

    void onCancel();
}
