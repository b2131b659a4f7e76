/*
 * Holds the three image and name views of one medal grid row, one pair per column, plus the
 * adapter that created it.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MedalGridHolder {
    ImageView image1;
    ImageView image2;
    ImageView image3;
    TextView name1;
    TextView name2;
    TextView name3;
    final MedalGridAdapter owner;

    MedalGridHolder(final MedalGridAdapter owner) {
        this.owner = owner;
    }
}
