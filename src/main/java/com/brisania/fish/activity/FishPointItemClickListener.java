/*
 * Opens a tapped fishing point from MyFishPointActivity's list. Enabled points go to
 * BrisaniaPositionDetailActivity with their id as "pid". Every other point goes to
 * BrisaniaAddPositionActivity for editing, with 233 as both the "flag" extra and the request code.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.util.ClickDebouncer;

class FishPointItemClickListener implements AdapterView.OnItemClickListener {
    final MyFishPointActivity activity;

    FishPointItemClickListener(MyFishPointActivity myFishPointActivity) {
        this.activity = myFishPointActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that ClickDebouncer reports as too rapid are dropped, so a double tap does not open
        // two screens.
        if (!ClickDebouncer.isRapidClick()) {
            FishPointEntity point = this.activity.pointList.get(position);
            // A null enabled value counts as disabled, so such a point opens the edit screen.
            if ((point.getEnabled() != null) && (point.getEnabled().booleanValue())) {
                Intent detailIntent = new Intent(this.activity.context, BrisaniaPositionDetailActivity.class);
                detailIntent.putExtra("pid", point.getId());
                this.activity.startActivity(detailIntent);
            } else {
                Intent editIntent = new Intent(this.activity.context, BrisaniaAddPositionActivity.class);
                editIntent.putExtra("flag", 233);
                editIntent.putExtra("fishPointId", point.getId());
                // The edit screen's result comes back to MyFishPointActivity under request code
                // 233.
                this.activity.startActivityForResult(editIntent, 233);
            }
        }
    }
}
