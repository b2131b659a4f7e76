package com.brisania.fish.view;

/**
 * Left button click listener.
 *
 */

public interface LeftButtonListener {
    /**
     * Called when the left button is clicked, before the dialog dismisses.
     */
    void onClick();
}
