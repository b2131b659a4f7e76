/* Stand-in for MPAndroidChart 2.x's MarkerView (not served by any registry): a RelativeLayout
 * holding the layout the subclass names; the chart refreshes it for the highlighted point and draws
 * it there, moved by the subclass's offsets. */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        // Unlike MPAndroidChart, which also measures and lays the marker out here, this leaves its
        // width and height at 0.
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Fills the marker's views for the highlighted entry. */
    public abstract void refreshContent(Entry entry, Highlight highlight);

    /** Horizontal shift, in pixels, from the point at xpos to the marker's left edge. */
    public abstract int getXOffset(float xpos);

    /** Vertical shift, in pixels, from the point at ypos to the marker's top edge. */
    public abstract int getYOffset(float ypos);
}
