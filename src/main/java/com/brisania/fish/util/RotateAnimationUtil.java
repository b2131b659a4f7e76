/*
 * Builds a RotateAnimation from the given angles and pivot settings, sets its duration, and
 * attaches the listener only when one is given.
 */
package com.brisania.fish.util;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public final class RotateAnimationUtil {

    public static RotateAnimation createRotateAnimation(float fromDegrees, float toDegrees,
                                                        int pivotXType, float pivotXValue,
                                                        int pivotYType, float pivotYValue, long duration,
                                                        Animation.AnimationListener listener) {

        // Pivot types are Animation constants such as RELATIVE_TO_SELF, where a value of 0.5f
        // pivots on the view's centre.
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
        animation.setDuration(duration);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        return animation;
    }
}
