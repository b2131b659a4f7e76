/*
 * Opens BrisaniaPositionDetailActivity for the point whose info window was tapped, passing the
 * point's id as "pid". Each listener is bound to one FishPointEntity when it is constructed.
 */
package com.brisania.fish.activity;

import android.content.Intent;

import com.baidu.mapapi.map.InfoWindow;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.util.ClickDebouncer;

class VisitedPointInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    final VisitedPointActivity activity;
    final FishPointEntity point;

    VisitedPointInfoWindowClickListener(VisitedPointActivity visitedPointActivity, FishPointEntity fishPointEntity) {
        this.activity = visitedPointActivity;
        this.point = fishPointEntity;
    }

    @Override
    public void onInfoWindowClick() {
        // Debouncing stops a quick double tap from starting the detail screen twice.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        Intent intent = new Intent(activity.context, BrisaniaPositionDetailActivity.class);
        intent.putExtra("pid", point.getId());
        activity.startActivity(intent);
    }
}
