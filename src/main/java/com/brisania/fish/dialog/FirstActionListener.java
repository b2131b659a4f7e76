/*
 * Callback run when ActionDialog's view with id third is clicked.
 */
package com.brisania.fish.dialog;

public interface FirstActionListener {

    void onAction();
}
