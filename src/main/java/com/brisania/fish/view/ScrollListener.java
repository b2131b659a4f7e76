/*
 * Callback that receives a scroll amount, passed as dy.
 */
package com.brisania.fish.view;

public interface ScrollListener {
    void onScrolled(int dy);
}
