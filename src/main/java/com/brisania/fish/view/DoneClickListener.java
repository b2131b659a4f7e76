package com.brisania.fish.view;

/**
 * Tap on a title bar's right-hand action.
 */
public interface DoneClickListener {
    /**
     * Called when TopView's right button is clicked.
     */
    void onDoneClick();
}
