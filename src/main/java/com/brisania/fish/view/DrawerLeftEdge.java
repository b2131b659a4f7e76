/*
 * Left-edge strategy for DrawerListView: positions and sizes are measured horizontally from the
 * left, padding and margin go on the right side, and the ALIGN_PARENT_LEFT rule pins the view. A
 * leftward fling counts as opening and a rightward one as closing. Methods taking a View work on
 * that argument; only applyEdgeGravity uses the stored drawer view.
 */
package com.brisania.fish.view;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class DrawerLeftEdge implements DrawerEdgeRule {

    final DrawerListView view;

    DrawerLeftEdge(DrawerListView iView) {
        view = iView;
    }

    @Override
    public int getEdgeRule() {
        return RelativeLayout.ALIGN_PARENT_LEFT;
    }

    @Override
    public int getTouchPosition(View view, MotionEvent event) {
        return (int) event.getRawX();
    }

    @Override
    public int getViewSize(View view) {
        return view.getMeasuredWidth();
    }

    public int getParamWidth(ViewGroup.LayoutParams layout) {
        return layout.width;
    }

    @Override
    public void setPaddingEdge(View view, int padding) {
        view.setPadding(0, 0, padding, 0);
    }

    @Override
    public void setEdgeMargin(RelativeLayout.LayoutParams layoutParams) {
        // setMargins takes pixels, so this is a 6 px right margin at any density.
        layoutParams.setMargins(0, 0, 6, 0);
    }

    @Override
    public void setParamSize(ViewGroup.LayoutParams layout, int width) {
        layout.width = width;
    }

    @Override
    public boolean isSwipeOpen(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Needs both speed and travel: rawX going from 300 to 250 at velocityX -500 passes, since
        // 50 > 20.
        return velocityX < -200 && (e1.getRawX() - e2.getRawX() > 20);
    }

    @Override
    public int getSwipeDistance(View view, MotionEvent event) {
        // Width from the layout params minus touch x: width 400 and x 150 give 250.
        return getParamWidth(view.getLayoutParams()) - getTouchPosition(view, event);
    }

    @Override
    public boolean isSwipeClose(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return velocityX > 200 && (e2.getRawX() - e1.getRawX() > 20);
    }

    @Override
    public void applyEdgeGravity() {
        // Null params or any other params type leave the layout unchanged.
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) view.getLayoutParams()).gravity = Gravity.LEFT;
        }
    }
}
