/*
 * Callback run when ActionDialog's view with id fourth is clicked.
 */
package com.brisania.fish.dialog;

public interface SecondActionListener {

    void onAction();
}
