/*
 * Caches the five text views of one fish-point row and holds the FishPointAdapter2 that created
 * it.
 */
package com.brisania.fish.adapter;

import android.widget.TextView;

class FishPointViewHolder2 {
    TextView addressView;
    TextView statusView;
    TextView beenCountView;
    TextView distanceView;
    TextView nameView;

    final FishPointAdapter2 adapter;

    FishPointViewHolder2(FishPointAdapter2 adapter) {
        this.adapter = adapter;
    }

}
