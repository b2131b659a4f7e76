/*
 * Top-edge drawer strategy: sizes and touch positions are vertical, read from measured height,
 * layout height and rawY, padding and margin go on the bottom, and ALIGN_PARENT_TOP pins the view.
 * An upward fling counts as opening and a downward one as closing, judged on velocityY alone. Only
 * applyEdgeGravity uses the stored drawer view.
 */
package com.brisania.fish.view;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class DrawerTopEdge implements DrawerEdgeRule {

    final DrawerListView view;

    DrawerTopEdge(DrawerListView iView) {
        view = iView;
    }

    @Override
    public int getEdgeRule() {
        return RelativeLayout.ALIGN_PARENT_TOP;
    }

    @Override
    public int getTouchPosition(View view, MotionEvent event) {
        return (int) event.getRawY();
    }

    @Override
    public int getViewSize(View view) {
        return view.getMeasuredHeight();
    }

    public int getParamHeight(ViewGroup.LayoutParams layout) {
        return layout.height;
    }

    @Override
    public void setPaddingEdge(View view, int padding) {
        view.setPadding(0, 0, 0, padding);
    }

    @Override
    public void setParamSize(ViewGroup.LayoutParams layout, int heightParam) {
        layout.height = heightParam;
    }

    @Override
    public void setEdgeMargin(RelativeLayout.LayoutParams layoutParams) {
        // A 6 px bottom margin, in raw pixels.
        layoutParams.setMargins(0, 0, 0, 6);
    }

    @Override
    public boolean isSwipeOpen(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // rawY going from 500 to 440 at velocityY -300 passes (60 > 20); horizontal velocity is
        // ignored.
        return velocityY < -200 && (e1.getRawY() - e2.getRawY() > 20);
    }

    @Override
    public int getSwipeDistance(View view, MotionEvent event) {
        // Layout height 600 and a touch at rawY 200 give 400.
        return getParamHeight(view.getLayoutParams()) - getTouchPosition(view, event);
    }

    @Override
    public boolean isSwipeClose(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return velocityY > 200 && (e2.getRawY() - e1.getRawY() > 20);
    }

    @Override
    public void applyEdgeGravity() {
        // Null params or another params type leave the layout unchanged.
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) view.getLayoutParams()).gravity = Gravity.TOP;
        }
    }
}
