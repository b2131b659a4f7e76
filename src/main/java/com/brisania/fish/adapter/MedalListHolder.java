/*
 * Caches the icon and name views of one medal list row for MedalListAdapter.
 */
package com.brisania.fish.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class MedalListHolder {
    ImageView image;
    TextView name;
}
