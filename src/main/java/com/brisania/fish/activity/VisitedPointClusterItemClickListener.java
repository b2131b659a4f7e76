/*
 * On a tap on a single point marker, it reads the FishPointEntity tagged on the marker and has
 * VisitedPointActivity show an info window at the marker's position. Returning true marks the tap
 * as handled.
 */
package com.brisania.fish.activity;

import com.brisania.fish.baidu.map.utils.clusterutil.clustering.ClusterItemClickHandler;
import com.brisania.fish.entity.FishMarkerItem;
import com.brisania.fish.entity.FishPointEntity;

class VisitedPointClusterItemClickListener implements ClusterItemClickHandler<FishMarkerItem> {
    final VisitedPointActivity activity;

    VisitedPointClusterItemClickListener(VisitedPointActivity visitedPointActivity) {
        this.activity = visitedPointActivity;
    }

    @Override
    public boolean onClusterItemClick(FishMarkerItem clusterItem) {
        FishPointEntity point = (FishPointEntity) clusterItem.getTag();
        activity.showPointInfoWindow(point, clusterItem.getPosition());
        return true;
    }
}
