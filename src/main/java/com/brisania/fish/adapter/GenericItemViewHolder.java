/*
 * Holds references to one row's root layout, icon view and four text views.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GenericItemViewHolder {

    RelativeLayout rootLayout;
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    TextView detailView;
    TextView extraView;
}
