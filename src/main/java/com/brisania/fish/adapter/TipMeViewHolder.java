/*
 * Caches a tip row's avatar, name, time, caption and fee views.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class TipMeViewHolder {
    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView tipView;
    TextView feeView;
}
