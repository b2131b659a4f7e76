/*
 * Opens a person's homepage when a row in the attention list is tapped, mapping the adapter
 * position to activity.people and passing that person's user id as "personalUid". ClickDebouncer
 * drops rapid repeated clicks before any lookup.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.PeopleInfo;
import com.brisania.fish.util.ClickDebouncer;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {

    final AttentionActivity activity;

    AttentionItemClickListener(AttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        // The row before the data is skipped, so position 0 never requests index -1.
        if (position < 1) {
            return;
        }
        // Position 3 reads people index 2.
        PeopleInfo people = activity.people.get(position - 1);
        Intent intent = new Intent(activity.context,
                BrisaniaHomepageActivity.class);
        intent.putExtra("personalUid", people.getUserInfo()
                .getId());
        // Started for a result with request code 234, so the activity's result handling gets
        // control back when the homepage closes.
        activity.startActivityForResult(intent, 234);
    }
}
