package com.brisania.fish.view;

/**
 * Right button click listener.
 *
 */

public interface RightButtonListener {
    /**
     * Called when the right button is clicked, before the dialog dismisses.
     */
    void onClick();
}
