package com.brisania.fish.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class InputUtils
{
  /**
   * Adds a length limit and a clear icon to the field, then returns the same field.
   */
  public static EditText decorateEditText(Context paramContext, EditText paramEditText, int paramInt)
  {
    paramEditText.addTextChangedListener(new MaxLengthTextWatcher(paramEditText, paramContext, paramInt));
    paramEditText.setOnTouchListener(new ClearIconTouchListener(paramContext, paramEditText));
    return paramEditText;
  }

  public static String formatLines(String paramString)
  {
    // Each ";" segment goes on its own line, with a leading space and no trailing newline. For
    // example "a;b" gives " a\nb".
    String[] arrayOfString = paramString.split(";");
    StringBuffer localStringBuffer = new StringBuffer();
    localStringBuffer.append(" ");
    for (int i = 0; i < arrayOfString.length; i++)
    {
      if (i == -1 + arrayOfString.length)
      {
        localStringBuffer.append(arrayOfString[i]);
        break;
      }
      localStringBuffer.append(arrayOfString[i] + "\n");
    }
    return localStringBuffer.toString();
  }

  public static void hideKeyboard(Context paramContext, EditText paramEditText)
  {
    ((InputMethodManager)paramContext.getSystemService("input_method")).hideSoftInputFromWindow(paramEditText.getWindowToken(), 0);
  }

  public static void limitLines(TextView paramTextView, int paramInt)
  {
    // The listener removes itself after the first layout, so truncation runs only once.
    paramTextView.getViewTreeObserver().addOnGlobalLayoutListener(new LineLimitLayoutListener(paramTextView, paramInt));
  }

  public static void showKeyboard(Context paramContext, EditText paramEditText)
  {
    ((InputMethodManager)paramContext.getSystemService("input_method")).showSoftInput(paramEditText, 2);
  }

  public static void toggleKeyboard(Context paramContext)
  {
    ((InputMethodManager)paramContext.getSystemService("input_method")).toggleSoftInput(1, 0);
  }
}
