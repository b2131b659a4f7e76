/* Stand-in for MPAndroidChart 2.x's YAxisValueFormatter (not served by any registry): turns a Y
 * axis value into its label; implemented by the app's util.YAxisFormatter. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {

    String getFormattedValue(float value, YAxis yAxis);
}
