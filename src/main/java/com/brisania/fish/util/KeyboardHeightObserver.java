/*
 * Watches an activity's decor view for keyboard changes. The constructor registers a layout
 * listener that reads previousHeight and listener from this object, and observe sets the listener
 * after that registration; previousHeight stays 0 until the first layout.
 */
package com.brisania.fish.util;

import android.app.Activity;
import android.view.View;

public class KeyboardHeightObserver
{
  View decorView;
  KeyboardHeightListener listener;
  int previousHeight;

  public KeyboardHeightObserver(Activity activity)
  {
    this.decorView = activity.getWindow().getDecorView();
    this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
  }

  public static void observe(Activity activity, KeyboardHeightListener heightListener)
  {
    new KeyboardHeightObserver(activity).setListener(heightListener);
  }

  private void setListener(KeyboardHeightListener heightListener)
  {
    this.listener = heightListener;
  }
}
