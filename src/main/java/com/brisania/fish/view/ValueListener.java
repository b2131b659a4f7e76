/*
 * Callback that receives the new value as an int.
 */
package com.brisania.fish.view;

public interface ValueListener {
    void onValueChanged(int intValue);
}
