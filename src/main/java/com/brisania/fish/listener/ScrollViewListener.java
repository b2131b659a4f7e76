package com.brisania.fish.listener;

import com.brisania.fish.view.ObservableScrollView;

/**
 * Told of every scroll of an ObservableScrollView: the new offsets x, y and the old ones.
 */
public interface ScrollViewListener {

    /**
     * oldx and oldy are the offsets before this scroll, so y - oldy gives its direction.
     */
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
