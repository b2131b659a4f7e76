/*
 * Plain holder for one activity row's title, date, cover, extra, view-count and post-date views.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityViewHolder {
    TextView titleText;
    TextView dateText;
    ImageView coverImage;
    TextView extraText;
    TextView viewCountText;
    TextView postDateText;
}
