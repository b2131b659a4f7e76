/*
 * Holds a reference to one TextView, label, with package access so code in this package can set it
 * directly.
 */
package com.brisania.fish.adapter;

import android.widget.TextView;

class TextHolder {
    TextView label;
}
