/*
 * Empties an EditText and removes its icons when a finger lifts over the clear icon at its right
 * edge, consuming that event; every other touch returns false so the field handles it normally.
 */
package com.brisania.fish.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brisania.fish.R;
import com.brisania.fish.helper.BrisaniaHelper;

final class ClearIconTouchListener
  implements View.OnTouchListener
{
  final Context context;
  final EditText editText;

  ClearIconTouchListener(Context ctx, EditText input)
  {
    this.context = ctx;
    this.editText = input;
  }

  public boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getAction())
    {

    // Action 1 is MotionEvent.ACTION_UP. Example: width 600px, icon 48px and 10dp as 30px put the
    // hit zone at x > 522.
    case 1:

     // a tap on the clear icon at the right edge empties the field
     if((int)event.getX() > view.getWidth() - context.getResources().getDrawable(R.drawable.ico_del_blue).getIntrinsicWidth() - BrisaniaHelper.dipToPx(10.0F) && !TextUtils.isEmpty(editText.getText()))
     {
       editText.setText("");
       editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

       // The event is forwarded while the input type is 0, and the saved type is restored right
       // after.
       int i = editText.getInputType();
       editText.setInputType(0);
       editText.onTouchEvent(event);
       editText.setInputType(i);
       return true;
     }
    }
    return false;
  }
}
