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
        setPadding(BrisaniaHelper.c(40.0F), BrisaniaHelper.c(12.0F), BrisaniaHelper.c(40.0F), BrisaniaHelper.c(12.0F));
        setTextColor(BrisaniaHelper.a("#AACF52", "#FFFFFF"));
        setTextSize(BrisaniaHelper.b(35.0F));
        setGravity(Gravity.CENTER);
        setBackgroundDrawable(BrisaniaHelper.a("#B4B4B4", BrisaniaHelper.c(5.0F)));
    }
}
