/*
 * Tapping the map closes any open point info window. POI taps return false, so this listener does
 * not consume them.
 */
package com.brisania.fish.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class VisitedPointMapClickListener implements BaiduMap.OnMapClickListener {
    final VisitedPointActivity activity;

    VisitedPointMapClickListener(VisitedPointActivity visitedPointActivity) {
        this.activity = visitedPointActivity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        activity.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
