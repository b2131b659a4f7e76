/*
 * Plain holder for the four views of one care message row; CareMessageAdapter keeps it in the
 * row's tag.
 */
package com.brisania.fish.adapter;

import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

class CareMessageViewHolder {
	RoundedImageView avatar;
	TextView agreeButton;
	TextView titleView;
	TextView contentView;
}
