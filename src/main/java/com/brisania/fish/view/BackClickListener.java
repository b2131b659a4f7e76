package com.brisania.fish.view;

/**
 * Tap on a title bar's back button.
 */
public interface BackClickListener {
    /**
     * Called when TopView's left button is clicked.
     */
    void onBackClick();
}
