/*
 * Right-edge drawer strategy: touch positions are distances from the root view's right edge,
 * padding and margin go on the left side, and ALIGN_PARENT_RIGHT pins the view. A rightward fling
 * counts as opening and a leftward one as closing. Only applyEdgeGravity uses the stored drawer
 * view; the other methods act on their arguments.
 */
package com.brisania.fish.view;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class DrawerRightEdge implements DrawerEdgeRule {

    final DrawerListView view;

    DrawerRightEdge(DrawerListView iView) {
        view = iView;
    }

    @Override
    public int getEdgeRule() {
        return RelativeLayout.ALIGN_PARENT_RIGHT;
    }

    @Override
    public int getTouchPosition(View view, MotionEvent event) {
        // Root width 1080 and rawX 900 give 180, the distance from the right edge.
        return view.getRootView().getWidth() - (int) event.getRawX();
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
        view.setPadding(padding, 0, 0, 0);
    }

    @Override
    public void setEdgeMargin(RelativeLayout.LayoutParams layoutParams) {
        layoutParams.setMargins(6, 0, 0, 0);
    }

    @Override
    public void setParamSize(ViewGroup.LayoutParams layout, int width) {
        layout.width = width;
    }

    @Override
    public boolean isSwipeOpen(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // rawX going from 200 to 260 at velocityX 400 passes; a move of exactly 20 px fails, since
        // the test is strictly greater.
        return velocityX > 200 && (e2.getRawX() - e1.getRawX() > 20);
    }

    @Override
    public int getSwipeDistance(View view, MotionEvent event) {
        // Layout width 300 with a touch 180 px from the right edge gives 120.
        return getParamWidth(view.getLayoutParams()) - getTouchPosition(view, event);
    }

    @Override
    public boolean isSwipeClose(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return velocityX < -200 && (e1.getRawX() - e2.getRawX() > 20);
    }

    @Override
    public void applyEdgeGravity() {
        // Null params or another params type leave the layout unchanged.
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) view.getLayoutParams()).gravity = Gravity.RIGHT;
        }
    }
}
