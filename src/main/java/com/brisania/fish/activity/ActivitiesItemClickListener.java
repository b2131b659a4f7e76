/*
 * Handles taps on the activities list. After a debounce check it looks up the tapped entry by
 * position, and opens the detail screen for that post only if the entry has post info, expecting a
 * result back with request code 0.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.ActivityEntity;
import com.brisania.fish.util.ClickDebouncer;

class ActivitiesItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ActivitiesActivity activity;

    ActivitiesItemClickListener(ActivitiesActivity activitiesactivity) {
        activity = activitiesactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Taps that ClickDebouncer flags as rapid are dropped.
        if (!ClickDebouncer.isRapidClick()) {
            // Position i indexes activities directly, with no header offset, unlike the daren
            // list.
            ActivityEntity entity = activity.activities.get(i);
            if (entity.getPostInfo() != null) {
                // Stored on the screen before the detail screen starts; entries without post info
                // leave it unchanged.
                activity.clickedPosition = i;
                Intent intent = new Intent(activity.context, ActivitiesDetailActivity.class);
                intent.putExtra("postId", entity.getPostInfo().getId());
                activity.startActivityForResult(intent, 0);
            }
        }
    }
}
