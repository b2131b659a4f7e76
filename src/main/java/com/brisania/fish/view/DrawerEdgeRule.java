package com.brisania.fish.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * How a DrawerListView sits on its screen edge: where it is anchored, how a touch or a fling is
 * measured from that edge, and which size and padding follow it.
 */
interface DrawerEdgeRule {

    int getEdgeRule();

    int getTouchPosition(View view, MotionEvent event);

    int getViewSize(View view);

    void setPaddingEdge(View view, int padding);

    void setEdgeMargin(RelativeLayout.LayoutParams layoutParams);

    void setParamSize(ViewGroup.LayoutParams layout, int size);

    /**
     * Takes the same arguments as a GestureDetector fling: the start and end events, then the
     * velocities.
     */
    boolean isSwipeOpen(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    int getSwipeDistance(View view, MotionEvent event);

    boolean isSwipeClose(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    void applyEdgeGravity();
}
