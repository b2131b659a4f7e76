/*
 * Holds a city row's name view and initial-letter header view for reuse.
 */
package com.brisania.fish.adapter;

import android.widget.TextView;

class CityViewHolder {
    TextView nameText;
    TextView initialText;
}
