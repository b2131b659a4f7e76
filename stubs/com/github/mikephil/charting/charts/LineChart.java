/*
 * Stand-in for MPAndroidChart 2.x's LineChart (not served by any registry; a renderer, so it draws
 * nothing): a plain View that keeps its data, axes, legend and marker view. A touch highlights the
 * entry under it and refreshes the marker view with it; the other settings are accepted.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private LineData data;
    private MarkerView markerView;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
    }

    public LineData getData() {
        return data;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Highlights the entry at the touched share of the chart's width. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getDataSets().isEmpty() || markerView == null) {
            return true;
        }
        List<Entry> entries = data.getDataSets().get(0).getYVals();
        if (!entries.isEmpty()) {
            int index = getWidth() == 0 ? 0 : (int) (event.getX() / getWidth() * (entries.size() - 1));
            Entry entry = entries.get(Math.max(0, Math.min(entries.size() - 1, index)));
            markerView.refreshContent(entry, new Highlight(entry.getXIndex(), 0));
        }
        return true;
    }

    /**
     * Starts no animation and ignores both arguments, unlike MPAndroidChart, which animates the X
     * axis over durationMillis.
     */
    public void animateX(int durationMillis, Easing.EasingOption easing) {
    }

    public void setDescription(String description) {
    }

    public void setNoDataText(String text) {
    }

    public void setNoDataTextDescription(String text) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    /**
     * Ignored here, so touches still refresh the marker; MPAndroidChart stops handling touches
     * once touch is disabled.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }
}
