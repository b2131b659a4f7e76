/*
 * Cuts a TextView's text to a line limit after one layout pass and ends it with an ellipsis.
 */
package com.brisania.fish.util;

import android.view.ViewTreeObserver;
import android.widget.TextView;

final class LineLimitLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final TextView textView;
  final int maxLines;

  LineLimitLayoutListener(TextView targetView, int lineLimit)
  {
    this.textView = targetView;
    this.maxLines = lineLimit;
  }

  public void onGlobalLayout()
  {
    // The listener is removed first so it runs once, because setText below triggers another
    // layout.
    this.textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    if (this.textView.getLineCount() > this.maxLines)
    {
      // Example: maxLines 2 with line two ending at offset 40 keeps the first 39 characters plus
      // "...".
      int i = this.textView.getLayout().getLineEnd(-1 + this.maxLines);
      String str = this.textView.getText().subSequence(0, i - 1) + "...";
      this.textView.setText(str);
    }
  }
}
