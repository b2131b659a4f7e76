/* Stand-in for MPAndroidChart 2.x's Legend (not served by any registry): keeps whether the chart
 * draws its data set labels. */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
