/*
 * Holds the title and indicator views of one navigation row, stored as the row tag by
 * NavigationAdapter.
 */
package com.brisania.fish.adapter;

import android.widget.TextView;

class NavigationViewHolder {
	TextView titleView;
	TextView indicatorView;
}
