package com.brisania.fish.baidu.map.utils.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * Something a ClusterManager puts on the map: a point, shown with its own icon when it stands
 * alone.
 */
public interface ClusterItem {

    /**
     * Read on every cluster(), both for screen grouping and for the cluster's mean.
     */
    LatLng getPosition();

    /**
     * Used only when the item ends up alone in its group.
     */
    BitmapDescriptor getBitmapDescriptor();
}
