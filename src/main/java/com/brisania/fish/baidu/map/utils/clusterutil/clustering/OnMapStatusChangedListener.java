package com.brisania.fish.baidu.map.utils.clusterutil.clustering;

import com.baidu.mapapi.map.MapStatus;

/**
 * Called once each time the map has finished moving or zooming, after the markers were
 * regrouped for the new zoom.
 */
public interface OnMapStatusChangedListener {

    void onMapStatusChanged(MapStatus mapStatus);
}
