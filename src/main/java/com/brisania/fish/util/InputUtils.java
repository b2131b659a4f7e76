/*
 * Static helpers for text fields and the soft keyboard. decorateEditText attaches the length-limit
 * watcher and the clear-icon touch listener, limitLines defers truncation to the next layout pass,
 * and the keyboard methods go through the InputMethodManager system service.
 */
package com.brisania.fish.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class InputUtils
{
  public static EditText decorateEditText(Context context, EditText editText, int maxLength)
  {
    // Returns the same EditText so the call can be chained.
    editText.addTextChangedListener(new MaxLengthTextWatcher(editText, context, maxLength));
    editText.setOnTouchListener(new ClearIconTouchListener(context, editText));
    return editText;
  }

  /**
   * Example: "a;b;c" becomes " a\nb\nc". Trailing empty segments are dropped by split, and an
   * empty string yields a single space.
   */
  public static String formatLines(String text)
  {
    String[] segments = text.split(";");
    StringBuffer buffer = new StringBuffer();
    buffer.append(" ");
    for (int i = 0; i < segments.length; i++)
    {
      if (i == -1 + segments.length)
      {
        buffer.append(segments[i]);
        break;
      }
      buffer.append(segments[i] + "\n");
    }
    return buffer.toString();
  }

  public static void hideKeyboard(Context context, EditText editText)
  {
    ((InputMethodManager)context.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
  }

  public static void limitLines(TextView textView, int maxLines)
  {
    // Line counts are known only after layout, so the check runs from a layout listener.
    textView.getViewTreeObserver().addOnGlobalLayoutListener(new LineLimitLayoutListener(textView, maxLines));
  }

  public static void showKeyboard(Context context, EditText editText)
  {
    ((InputMethodManager)context.getSystemService("input_method")).showSoftInput(editText, 2);
  }

  public static void toggleKeyboard(Context context)
  {
    ((InputMethodManager)context.getSystemService("input_method")).toggleSoftInput(1, 0);
  }
}
