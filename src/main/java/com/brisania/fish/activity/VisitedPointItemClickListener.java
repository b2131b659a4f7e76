/*
 * Opens BrisaniaPositionDetailActivity for a tapped row of the point list window, passing that
 * point's id as "pid". The raw list's items are cast to FishPointEntity, and the row position
 * indexes the list directly.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.util.ClickDebouncer;

import java.util.List;

class VisitedPointItemClickListener implements AdapterView.OnItemClickListener {
    final VisitedPointActivity activity;
    final List points;

    VisitedPointItemClickListener(VisitedPointActivity visitedPointActivity, List list) {
        this.activity = visitedPointActivity;
        this.points = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeat taps are dropped so the detail screen opens only once per tap burst.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        Intent intent = new Intent(activity.context, BrisaniaPositionDetailActivity.class);
        intent.putExtra("pid", ((FishPointEntity) points.get(position)).getId());
        activity.startActivity(intent);
    }

}
