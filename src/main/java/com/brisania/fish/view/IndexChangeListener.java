/*
 * Callback that receives the new index value when it changes.
 */
package com.brisania.fish.view;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}
