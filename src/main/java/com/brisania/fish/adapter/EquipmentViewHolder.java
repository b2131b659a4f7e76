/*
 * Caches one equipment row's check image, name view and source text view.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EquipmentViewHolder {
    ImageView imageView;
    TextView nameView;
    TextView fromView;
}
