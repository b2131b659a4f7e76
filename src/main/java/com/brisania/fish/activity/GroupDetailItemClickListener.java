/*
 * On a tap in the group detail list, stores the tapped position as the selected index and reloads
 * items. Nothing happens if the tap was rapid or hits the current index.
 */
package com.brisania.fish.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.util.ClickDebouncer;

class GroupDetailItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final GroupDetailActivity activity;

    GroupDetailItemClickListener(GroupDetailActivity groupDetailActivity) {
        activity = groupDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        if (!ClickDebouncer.isRapidClick()) {
            // Tapping the current entry does nothing, which avoids a reload when nothing changes.
            if (activity.currentIndex != i) {
                activity.selectedIndex = i;
                activity.reloadItems();
            }
        }
    }
}
