/*
 * Callback with four separate action hooks, one per numbered action.
 */
package com.brisania.fish.view;

public interface ItemActionListener {
    void onFirstAction();
    void onSecondAction();
    void onThirdAction();
    void onFourthAction();
}
