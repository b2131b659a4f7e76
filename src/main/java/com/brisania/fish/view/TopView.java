/*
 * Builds a title bar from three text views in a relative layout, each vertically centered: a left
 * back label, a centered title and a right action. The title is set through setText, setTitle or
 * setDate, the right action through its text or icon, and taps on the side labels go to
 * BackClickListener and DoneClickListener.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.util.TimeFormatUtils;

import java.util.Date;

/**
 * Basic top layout.
 *
 */
public class TopView extends BrisaniaRelativeLayout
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

    protected TopView()
    {
        super(null);
    }

    /**
     * A back button on the left, the title in the middle and an action on the right.
     */
    public TopView(Context context)
    {
        super(context);
        leftBtn = addText(context, RelativeLayout.ALIGN_PARENT_LEFT);
        leftBtn.setText("返回");
        midText = addText(context, RelativeLayout.CENTER_IN_PARENT);
        rightBtn = addText(context, RelativeLayout.ALIGN_PARENT_RIGHT);
        // 48 density-independent pixels turned into pixels: a density of 3.0 gives a 144-pixel
        // minimum height.
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }

    public TopView(Context context, AttributeSet attrs)
    {
        this(context);
        // the layout's android:id, so that the screen finds it
        setId(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", NO_ID));
    }

    private TextView addText(Context context, int rule)
    {
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // 24 raw pixels on the left and right, not scaled by density, widen each label and so its
        // tap area.
        text.setPadding(24, 0, 24, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        // Each label gets its own placement rule plus vertical centering, so all three share one
        // middle line.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(text, params);
        return text;
    }

    public void setTitle(String title)
    {
        setText(title);
    }

    public void setRightText(String text)
    {
        rightBtn.setText(text);
    }

    public void setRightIcon(int resId)
    {
        // Puts the icon at the right of the text at its own size and clears any other compound
        // drawable; a resId of 0 removes the icon.
        rightBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setOnLeftClickListener(final BackClickListener listener)
    {
        leftBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(android.view.View v)
            {
                // The listener is called directly on each tap, so it must not be null.
                listener.onBackClick();
            }
        });
    }

    public void setOnRightClickListener(final DoneClickListener listener)
    {
        rightBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(android.view.View v)
            {
                listener.onDoneClick();
            }
        });
    }
}
