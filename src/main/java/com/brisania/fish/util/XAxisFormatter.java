/*
 * Returns each x-axis label unchanged, ignoring the index and viewport, so the chart shows its x
 * values exactly as given.
 */
package com.brisania.fish.util;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisFormatter implements XAxisValueFormatter {
    @Override
    public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
        return original;
    }
}
