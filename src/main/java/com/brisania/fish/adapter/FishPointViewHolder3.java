/*
 * Caches the name, distance and address text views and the image view of one point row, stored as
 * the row tag by PointListAdapter.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class FishPointViewHolder3 {
	TextView distanceView;
	TextView nameView;
	TextView addressView;
	ImageView imageView;
}
