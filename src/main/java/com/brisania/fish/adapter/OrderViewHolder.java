/*
 * Caches the views of one order row: the cover and summary texts, the logistics icon and details
 * block, and the action area with the detail and cancel buttons. OrderListAdapter stores it as the
 * row tag and also keeps the last one in a field for updateLogisticsInfo.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public class OrderViewHolder {
	TextView titleView;
	RoundedImageView coverView;
	TextView statusView;
	TextView priceView;
	TextView quantityView;
	TextView totalView;

	ImageView logisticsIconView;
	LinearLayout logisticsLayout;
	TextView logisticsCompanyView;
	TextView logisticsNumberView;

	RelativeLayout actionLayout;
	TextView detailButton;
	TextView cancelButton;
}
