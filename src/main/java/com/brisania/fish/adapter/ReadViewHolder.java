/*
 * Plain holder for the five views of one read row; ReadListAdapter keeps it in the row's tag.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ReadViewHolder {
	TextView authorView;
	TextView dateView;
	TextView titleView;
	TextView viewCountView;
	ImageView coverImage;
}
