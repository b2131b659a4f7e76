/* Stand-in for MPAndroidChart 2.x's LineDataSet (not served by any registry): keeps its entries,
 * label and the app's marker infos (an addition of the app's chart build); the drawing settings
 * are accepted. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private List<MarkerInfo> markerInfos;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setMarkerInfos(List<MarkerInfo> markerInfos) {
        this.markerInfos = markerInfos;
    }

    public void setColor(int color) {
    }

    public void setLineWidth(float width) {
    }

    public void setHighLightColor(int color) {
    }

    public void setCircleRadius(float radius) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }
}
