/* Stand-in for MPAndroidChart 2.x's XAxisValueFormatter (not served by any registry): turns an X
 * value label into the text drawn under the chart; implemented by the app's util.XAxisFormatter. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.utils.ViewPortHandler;

public interface XAxisValueFormatter {

    String getXValue(String original, int index, ViewPortHandler viewPortHandler);
}
