/*
 * Callbacks for ActionDialog's four option views, one method per view.
 */
package com.brisania.fish.dialog;

public interface MenuListener {
    void onOption1();

    void onOption2();

    void onOption3();

    void onOption4();
}
