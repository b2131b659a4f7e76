/*
 * Opens the homepage screen for the tapped daren, passing its user id as personalUid with request
 * code 234.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.DarenEntity;
import com.brisania.fish.util.ClickDebouncer;

class DarenItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final DarenListActivity activity;

    DarenItemClickListener(DarenListActivity darenListActivity) {
        activity = darenListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Position 0 is ignored and the other positions map to darenList at i - 1; for example,
        // position 3 reads element 2. The list view's rows therefore sit one ahead of the data.
        if (i > 0 && !ClickDebouncer.isRapidClick()) {
            DarenEntity entity = activity.darenList.get(i - 1);
            Intent intent = new Intent(activity.context, BrisaniaHomepageActivity.class);
            intent.putExtra("personalUid", entity.getUserId());
            activity.startActivityForResult(intent, 234);
        }
    }
}
