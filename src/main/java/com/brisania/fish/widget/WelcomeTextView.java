package com.brisania.fish.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.brisania.fish.helper.BrisaniaHelper;

/**
 * Welcome prompt text view.
 *
 */
public class WelcomeTextView extends TextView {

    public WelcomeTextView(Context context) {
        super(context);
        // Sizes go through BrisaniaHelper helpers, with padding of 40 horizontally and 12
        // vertically before conversion.
        setPadding(BrisaniaHelper.dipToPx(40.0F), BrisaniaHelper.dipToPx(12.0F), BrisaniaHelper.dipToPx(40.0F), BrisaniaHelper.dipToPx(12.0F));
        setTextColor(BrisaniaHelper.buildColorStateList("#AACF52", "#FFFFFF"));
        setTextSize(BrisaniaHelper.scaleByScaledDensity(35.0F));
        setGravity(Gravity.CENTER);
        setBackgroundDrawable(BrisaniaHelper.roundedSolidDrawable("#B4B4B4", BrisaniaHelper.dipToPx(5.0F)));
    }
}
