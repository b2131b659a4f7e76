/*
 * Limits an EditText to maxLength characters and toggles its clear icon. onTextChanged stores the
 * new text and shows or removes the icon, then afterTextChanged uses that stored text to cut
 * anything past the limit.
 */
package com.brisania.fish.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.brisania.fish.R;

final class MaxLengthTextWatcher
  implements TextWatcher
{
  final EditText editText;
  final Context context;
  final int maxLength;
  /**
   * Holds true while no clear icon is set, so the drawable changes only when the field's empty
   * state flips.
   */
  private boolean iconShown;
  private CharSequence lastText;

  MaxLengthTextWatcher(EditText input, Context ctx, int limit)
  {
    this.editText = input;
    this.context = ctx;
    this.maxLength = limit;
    this.iconShown = true;
  }

  public void afterTextChanged(Editable editable)
  {
    if ((this.lastText.length() > this.maxLength) && (this.lastText.length() > 0))
    {
      Toast.makeText(this.context, "输入已经达到上限了哦~", 0).show();
      // Example: with a limit of 10, a paste that reaches 13 characters deletes offsets 10 to 13.
      // The re-run triggered by setText sees 10 characters and stops.
      editable.delete(this.maxLength, this.lastText.length());
      this.editText.setText(editable);
      this.editText.setSelection(editable.length());
    }
  }

  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    this.lastText = text;
    if (TextUtils.isEmpty(text))
    {
      if (!this.iconShown)
      {
        this.editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        this.iconShown = true;
      }
    }
    else if (this.iconShown)
    {
      this.editText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.context.getResources().getDrawable(R.drawable.ic_clear_input), null);
      this.iconShown = false;
    }
  }
}
