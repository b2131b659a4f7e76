package com.brisania.fish.util;

import android.app.Activity;
import android.view.View;

public class KeyboardHeightObserver
{
  View decorView;
  KeyboardHeightListener listener;
  int previousHeight;

  /**
   * Listens to global layouts of the window decor view. The listener holds this observer, so it
   * lives as long as the view tree.
   */
  public KeyboardHeightObserver(Activity paramActivity)
  {
    this.decorView = paramActivity.getWindow().getDecorView();
    this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
  }

  public static void observe(Activity paramActivity, KeyboardHeightListener paramKeyboardHeightListener)
  {
    // The listener is attached after registration. Layouts before that only update the height.
    new KeyboardHeightObserver(paramActivity).setListener(paramKeyboardHeightListener);
  }

  private void setListener(KeyboardHeightListener paramKeyboardHeightListener)
  {
    this.listener = paramKeyboardHeightListener;
  }
}
