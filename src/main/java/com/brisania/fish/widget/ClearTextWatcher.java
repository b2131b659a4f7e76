/*
 * Shows the owning DelEditText's clearIcon at the right end while it has text and removes it when
 * empty, changing drawables only when that state flips.
 */
package com.brisania.fish.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ClearTextWatcher implements TextWatcher {
    final DelEditText editText;
    /**
     * True while the clear icon is not set, so it starts true for a field that shows no icon yet.
     */
    private boolean hasClearIcon;

    ClearTextWatcher(DelEditText editText) {
        this.editText = editText;
        hasClearIcon = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // This runs after the change, so it sees the new text.
        if (TextUtils.isEmpty(s)) {
            // Clearing through ClearTouchListener's setText("") arrives here with empty text and
            // sets the flag back, so the next typed character restores the icon.
            if (!hasClearIcon) {
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                hasClearIcon = true;
            }
        } else {
            if (hasClearIcon) {
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, editText.clearIcon, null);
                hasClearIcon = false;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
