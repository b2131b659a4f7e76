/*
 * Compares the visible window height on each layout with the owner's stored height and reports
 * large changes as the keyboard showing or hiding.
 */
package com.brisania.fish.util;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final KeyboardHeightObserver owner;

  KeyboardLayoutListener(KeyboardHeightObserver observer)
  {
    this.owner = observer;
  }

  public void onGlobalLayout()
  {
    Rect rect = new Rect();
    this.owner.decorView.getWindowVisibleDisplayFrame(rect);
    int i = rect.height();
    // The first layout only records a baseline, since 0 means no height has been seen yet.
    if (this.owner.previousHeight == 0)
    {
      this.owner.previousHeight = i;
      return;
    }
    if (this.owner.previousHeight != i)
    {
      // height changes above 200px are treated as the keyboard appearing or disappearing
      if (this.owner.previousHeight - i > 200)
      {
        if (this.owner.listener != null)
          this.owner.listener.onKeyboardShown(this.owner.previousHeight - i);
        this.owner.previousHeight = i;
        return;
      }
      if (i - this.owner.previousHeight > 200)
      {
        if (this.owner.listener != null)
          this.owner.listener.onKeyboardHidden(i - this.owner.previousHeight);
        this.owner.previousHeight = i;
      }
    }
  }
}
