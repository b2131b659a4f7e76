package com.brisania.fish.notify;

import android.content.Context;

/**
 * Converts between density-independent sizes and pixels on the given context's screen.
 */
public class DensityUtil2 {

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 rounds to the nearest pixel: 10 dip at density 1.5 gives 15, and 3 dip gives
        // 4.5 + 0.5 = 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
