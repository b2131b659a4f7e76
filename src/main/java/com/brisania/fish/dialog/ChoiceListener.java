/*
 * Callbacks for ActionDialog's two choice views, only one of which is shown.
 */
package com.brisania.fish.dialog;

public interface ChoiceListener {

    void onFirstChoice();

    void onSecondChoice();
}
