/*
 * Callback that receives the new progress value as an int.
 */
package com.brisania.fish.view;

public interface ProgressListener {
    void onProgressChanged(int intValue);
}
