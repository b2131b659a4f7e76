/*
 * Full-screen popup that shows a menu view pinned to the bottom of a translucent dark backdrop.
 * The menu sits inside a RelativeLayout that fills the window. Touches on that layout go to a
 * PopupTouchListener, which reads dismissListener from this window when it closes it.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public class BrisaniaPopMenuWindow extends PopupWindow {
    /**
     * Package-private and assigned from outside the constructor; PopupTouchListener notifies it
     * before dismissing, and it may be null.
     */
    PopupDismissListener dismissListener;

    public BrisaniaPopMenuWindow(Context context, BrisaniaPopMenu popMenu) {
        super(context);

        RelativeLayout rl = new RelativeLayout(context);
        rl.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        rl.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // 设置PopupWindow显示在主窗口正下方

        rl.removeAllViews();
        rl.addView(popMenu, lp);

        setContentView(rl);//设置SubView
        setWidth(LayoutParams.MATCH_PARENT); // 设置PopupWindow宽度为主窗口宽度
        setHeight(LayoutParams.MATCH_PARENT); // 设置PopupWindow的高度为主窗口高度
        // Focusable, so the popup takes key input while shown.
        setFocusable(true);
        // The alpha byte 0xB0 makes the backdrop partly see-through over the screen behind the
        // popup.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        setBackgroundDrawable(dw);
        // The listener is set on the full-size layout, so taps on the backdrop around the menu
        // reach it.
        rl.setOnTouchListener(new PopupTouchListener(this, rl));
    }
}
