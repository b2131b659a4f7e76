/*
 * Starts the first fish-point load by calling the activity's loadFishPoints once the map reports
 * it has loaded.
 */
package com.brisania.fish.temp;

import com.baidu.mapapi.map.BaiduMap;

class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {

    final TempFishPositionActivity activity;

    MapLoadedListener(TempFishPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.loadFishPoints();
    }
}
