/* Stand-in for MPAndroidChart 2.x's Easing (not served by any registry): only the easing option the
 * app passes to LineChart.animateX; the stand-in chart keeps it and draws at once. */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuart
    }
}
