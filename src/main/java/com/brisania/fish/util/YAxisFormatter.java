/*
 * Formats a y-axis value in metres, truncated to two decimals.
 */
package com.brisania.fish.util;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxisFormatter implements YAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // The int cast truncates toward zero: 1.237 gives 123, then 1.23, printed as "1.23 m".
        int tv = (int) (value*100);
        float bias = tv / 100.0f;
        return String.format("%s m", bias);
    }
}
