/*
 * Callback asking an implementer to recompute and display a count, as ImagePickerCountUpdater
 * does.
 */
package com.brisania.fish.activity;

public interface CountRefresher {
    void refreshCount();
}
