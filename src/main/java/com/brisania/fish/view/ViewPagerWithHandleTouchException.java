/*
 * ViewPager whose intercept and touch handling catch any exception thrown by the base class. When
 * that happens, the stack trace is printed and the event is reported as not handled.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerWithHandleTouchException extends ViewPager {
    public ViewPagerWithHandleTouchException(Context context) {
        super(context);
    }

    public ViewPagerWithHandleTouchException(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // If the base call throws, result stays false, so the pager does not intercept and the
            // children keep the gesture.
            result = super.onInterceptTouchEvent(ev);
        }catch (Exception e){
           e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            // On an exception the event is reported as not consumed, and the pager stays in place
            // for the rest of that gesture.
            result = super.onTouchEvent(ev);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
