/* Stand-in for MarkerInfo, a class the app's build of MPAndroidChart 2.x added (not served by any
 * registry): the text a marker shows for a point, and that point's x label. */
package com.github.mikephil.charting.data;

public class MarkerInfo {
    private String info;
    private String xIndex;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getXIndex() {
        return xIndex;
    }

    public void setXIndex(String xIndex) {
        this.xIndex = xIndex;
    }
}
