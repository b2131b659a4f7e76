/*
 * Plain holder for a reason row's text and check icon, kept in the row's tag.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ReasonViewHolder {
	TextView reasonText;
	ImageView checkIcon;

}
