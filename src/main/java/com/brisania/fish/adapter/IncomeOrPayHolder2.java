/*
 * Plain holder for the five views of one income row, filled by IncomeOrPayAdapter2.getView.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class IncomeOrPayHolder2 {
    ImageView icon;
    TextView memoText;
    TextView dateText;
    TextView amountText;
    TextView statusText;
}
