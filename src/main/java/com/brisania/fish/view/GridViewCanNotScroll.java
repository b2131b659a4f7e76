package com.brisania.fish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid inside a scrolling screen: it is as tall as all its rows, so it never scrolls itself.
 */
public class GridViewCanNotScroll extends GridView {

    public GridViewCanNotScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the grid measure every row. A measure spec keeps its size
        // in 30 bits, so MAX_VALUE >> 2 is the largest size that fits beside the mode.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
