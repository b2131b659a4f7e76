/*
 * Caches a reward row's avatar, name, time and fee views.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class RewardViewHolder {
    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView feeView;
}
