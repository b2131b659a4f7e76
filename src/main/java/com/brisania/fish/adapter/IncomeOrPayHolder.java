/*
 * Caches the five views of one wallet row so IncomeOrPayAdapter can skip findViewById on recycled
 * rows.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class IncomeOrPayHolder {
    ImageView icon;
    TextView memo;
    TextView date;
    TextView amount;
    TextView status;
}
