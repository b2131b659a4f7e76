/*
 * Callback that receives a new size as w and h.
 */
package com.brisania.fish.view;

public interface SizeListener {
    void onSizeChanged(int w, int h);
}
