/*
 * On each map status change, it rebuilds markers from the activity's current points without moving
 * the camera, so panning or zooming is not undone.
 */
package com.brisania.fish.activity;

import com.baidu.mapapi.map.MapStatus;
import com.brisania.fish.baidu.map.utils.clusterutil.clustering.OnMapStatusChangedListener;

class VisitedPointMapStatusListener implements OnMapStatusChangedListener {
    final VisitedPointActivity activity;

    VisitedPointMapStatusListener(VisitedPointActivity visitedPointActivity) {
        activity = visitedPointActivity;
    }

    @Override
    public void onMapStatusChanged(MapStatus mapStatus) {
        activity.loadPointMarkers(activity.points, false);
    }
}
