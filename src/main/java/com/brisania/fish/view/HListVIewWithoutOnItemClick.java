package com.brisania.fish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import it.sephiroth.android.library.widget.HListView;

/**
 * A horizontal tag list inside a list row: it takes no touches, so a tap on it goes to the row.
 */
public class HListVIewWithoutOnItemClick extends HListView {

    public HListVIewWithoutOnItemClick(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch unhandled by this view and its items, so the parent row
        // gets it.
        return false;
    }
}
