/*
 * Caches the name, image, price and original-price views of one old-goods row.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class OldGoodsViewHolder {
	TextView name;
	ImageView image;
	TextView price;
	TextView originalPrice;
}
