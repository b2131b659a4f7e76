/*
 * Caches the name text and selection indicator views of one goods-type tab.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class GoodsTypeViewHolder {
	TextView name;
	ImageView indicator;
}
