/*
 * Draws a pinned letter header over the list: the header is inflated but never added as a child,
 * so the list measures, lays out and draws it itself after its rows, filling its text with the
 * letter tag of the topmost row that carries one. Nothing is drawn until
 * setmHeaderViewVisible(true) and setPinnedHeaderView have both been called.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisania.fish.R;

/**
 * A letter-indexed list (the city list) that keeps the letter of its first visible row pinned
 * at its top; a row tells its letter by the tag of its R.id.tv_initial view.
 */
public class ListViewWithIndex extends ListView {

    private boolean headerViewVisible;
    private View pinnedHeader;
    private TextView pinnedText;

    public ListViewWithIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmHeaderViewVisible(boolean visible) {
        headerViewVisible = visible;
    }

    public void setPinnedHeaderView(Context context, int layoutId, int textId) {
        // Inflated against the list for its layout parameters but left detached, which is why
        // onMeasure, onLayout and dispatchDraw handle it by hand.
        pinnedHeader = LayoutInflater.from(context).inflate(layoutId, this, false);
        pinnedText = (TextView) pinnedHeader.findViewById(textId);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedHeader != null) {
            measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pinnedHeader != null) {
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first, so the header lands over the top row.
        super.dispatchDraw(canvas);
        String letter = firstVisibleLetter();
        if (headerViewVisible && pinnedHeader != null && letter != null) {
            pinnedText.setText(letter);
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
            drawChild(canvas, pinnedHeader, getDrawingTime());
        }
    }

    private String firstVisibleLetter() {
        // Children run top to bottom, so the first tagged one is the topmost visible row with a
        // letter; with none, null skips the header.
        for (int i = 0; i < getChildCount(); i++) {
            View initial = getChildAt(i).findViewById(R.id.tv_initial);
            if (initial != null && initial.getTag() instanceof String) {
                return (String) initial.getTag();
            }
        }
        return null;
    }
}
