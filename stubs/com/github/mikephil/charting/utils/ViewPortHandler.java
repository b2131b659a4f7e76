/* Stand-in for MPAndroidChart 2.x's ViewPortHandler (not served by any registry): the chart's
 * drawing area, handed by the chart to its X axis formatter; the app only receives it. */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
