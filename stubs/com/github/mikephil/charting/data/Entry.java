/* Stand-in for MPAndroidChart 2.x's Entry (not served by any registry): one point of a data set,
 * its value, its x index and an object the app attaches (here a MarkerInfo). */
package com.github.mikephil.charting.data;

public class Entry {
    private final float val;
    private final int xIndex;
    private final Object data;

    public Entry(float val, int xIndex, Object data) {
        this.val = val;
        this.xIndex = xIndex;
        this.data = data;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }

    public Object getData() {
        return data;
    }
}
