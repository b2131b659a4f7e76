package com.brisania.fish.widget;

import android.widget.TextView;

import com.brisania.fish.util.TimeFormatUtils;
import com.brisania.fish.view.BrisaniaRelativeLayout;

import java.util.Date;

/**
 * Basic top layout.
 *
 */
public class BrisaniaTop extends BrisaniaRelativeLayout
{
    public TextView midText;

    private TextView leftBtn, rightBtn;

    public TextView getMidText()
    {
        return midText;
    }

    public TextView getmLeftBtn()
    {
        return leftBtn;
    }

    public TextView getmRightBtn()
    {
        return rightBtn;
    }

    public void setDate(Date date)
    {
        // Shows the date in relative form, as produced by TimeFormatUtils.
        String milieusDateString = TimeFormatUtils.formatRelativeTime(date);
        midText.setText(milieusDateString);
        invalidate();
    }

    public void setText(int stringId)
    {
        midText.setText(stringId);
        invalidate();
    }

    public void setText(String text)
    {
        midText.setText(text);
        invalidate();
    }

    /**
     * Passes a null context to the superclass.
     */
    protected BrisaniaTop()
    {
        super(null);
    }
}
