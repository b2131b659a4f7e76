/*
 * AutoCompleteTextView that, when given a clear icon, attaches ClearTextWatcher and
 * ClearTouchListener so the icon appears with text and clears the field when tapped.
 */
package com.brisania.fish.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.AutoCompleteTextView;

public class DelEditText extends AutoCompleteTextView {

    float[] cornerRadii = new float[] {0,0,0,0,0,0,0,0};

    Drawable clearIcon;
    private final GradientDrawable shape;

    /**
     * drawable may be an Integer resource id or a Drawable, and radii a float[]; any other type or
     * null is ignored, leaving no icon or the eight zero radii.
     */
    public DelEditText(Context context, Object drawable, Object radii) {
        super(context);
        if (radii != null && radii instanceof float[])
            cornerRadii = (float[])radii;
        shape = new GradientDrawable();
        if (drawable != null) {
            if (drawable instanceof Integer) {
                clearIcon = getResources().getDrawable((Integer) drawable);
            } else if (drawable instanceof Drawable) {
                clearIcon = (Drawable) drawable;
            }
        }
        if (clearIcon != null) {
            addTextChangedListener(new ClearTextWatcher(this));
            setOnTouchListener(new ClearTouchListener(this));
        }
    }
}
