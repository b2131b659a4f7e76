/*
 * Clears the DelEditText when a finger lifts over the clear icon area at the right end of a
 * non-empty field, consuming that event; every other event returns false and goes on to the view's
 * normal handling.
 */
package com.brisania.fish.widget;

import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.brisania.fish.helper.BrisaniaHelper;

class ClearTouchListener implements View.OnTouchListener {
    final DelEditText editText;

    ClearTouchListener(DelEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isDown = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int start = (int)event.getX();
                // The hit zone is everything right of width minus icon width minus 10 dp: width
                // 600, icon 48 and 10 dp as 30 px give x above 522.
                if (start > (v.getWidth() - editText.clearIcon.getIntrinsicWidth() - BrisaniaHelper.dipToPx(10.0F))) {
                    if(!TextUtils.isEmpty(editText.getText())) {
                        editText.setText("");
                        editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        int inputType = editText.getInputType();
                        editText.setInputType(InputType.TYPE_NULL);
                        // The up event is passed to the field's own handler under TYPE_NULL, then
                        // the saved input type is restored.
                        editText.onTouchEvent(event);
                        editText.setInputType(inputType);
                        isDown = true;
                    }
                }
                break;
            default:
                break;
        }
        return isDown;
    }
}
