/*
 * Holds the five views of one give row, stored as the row tag so GiveAdapter binds recycled rows
 * without new lookups.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class GiveViewHolder {
	TextView nameView;
	TextView timeView;
	TextView feeView;
	TextView messageView;
	ImageView avatarView;
}
