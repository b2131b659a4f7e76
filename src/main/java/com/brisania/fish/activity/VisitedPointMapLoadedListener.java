/*
 * Once the map has loaded, it starts loading the visited points, unless userId is 0, so markers
 * are requested only after the map can show them.
 */
package com.brisania.fish.activity;

import com.baidu.mapapi.map.BaiduMap;

class VisitedPointMapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    final VisitedPointActivity activity;

    VisitedPointMapLoadedListener(VisitedPointActivity visitedPointActivity) {
        this.activity = visitedPointActivity;
    }

    @Override
    public void onMapLoaded() {
        if (activity.userId != 0) {
            activity.loadPoints();
        }
    }
}
