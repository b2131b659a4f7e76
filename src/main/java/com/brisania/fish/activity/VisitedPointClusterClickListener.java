/*
 * Handles taps on a map cluster of visited fishing points. It gathers the FishPointEntity tagged
 * on each marker in the cluster and asks VisitedPointActivity to show them as a list window at the
 * cluster's position.
 */
package com.brisania.fish.activity;

import com.brisania.fish.baidu.map.utils.clusterutil.clustering.Cluster;
import com.brisania.fish.baidu.map.utils.clusterutil.clustering.ClusterClickHandler;
import com.brisania.fish.entity.FishMarkerItem;
import com.brisania.fish.entity.FishPointEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class VisitedPointClusterClickListener implements ClusterClickHandler<FishMarkerItem> {
    final VisitedPointActivity activity;

    VisitedPointClusterClickListener(VisitedPointActivity visitedPointActivity) {
        this.activity = visitedPointActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onClusterClick(Cluster<FishMarkerItem> clusterItem) {
        Collection<FishMarkerItem> markers = clusterItem.getItems();
        List<FishMarkerItem> clusterItems;
        // getItems returns a Collection: a List is used as it is, and anything else is copied into
        // an ArrayList.
        if (markers instanceof List<?>) {
            clusterItems = (List<FishMarkerItem>) markers;
        } else {
            clusterItems = new ArrayList<>(markers);
        }
        // A cluster with one item or none shows nothing, yet returning true still reports the tap
        // as handled.
        if (clusterItems.size() > 1) {
            List<FishPointEntity> points = new ArrayList<>();
            for (FishMarkerItem fishMarkerItem : clusterItems) {
                // VisitedPointMarkersTask tags the markers it builds with their FishPointEntity,
                // which is what this cast relies on.
                points.add((FishPointEntity) fishMarkerItem.getTag());
            }
            activity.showPointListWindow(points, clusterItem.getPosition());
        }
        return true;
    }

}
