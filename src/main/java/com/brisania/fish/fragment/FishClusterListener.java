/*
 * Handles a tap on a marker cluster. When the cluster holds more than one item, the
 * FishPointEntity tags of its markers are gathered in item order and passed with the cluster
 * position to the fragment to show as a list.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.baidu.map.utils.clusterutil.clustering.Cluster;
import com.brisania.fish.baidu.map.utils.clusterutil.clustering.ClusterClickHandler;
import com.brisania.fish.entity.FishMarkerItem;
import com.brisania.fish.entity.FishPointEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class FishClusterListener implements
            ClusterClickHandler<FishMarkerItem> {

    final BrisaniaFishFragment fragment;

    FishClusterListener(final BrisaniaFishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClusterClick(Cluster<FishMarkerItem> cluster) {
        Collection<FishMarkerItem> markers = cluster.getItems();

        List<FishMarkerItem> list;
        if (markers instanceof List) {
            list = (List<FishMarkerItem>)markers;
        } else {
            list = new ArrayList<>(markers);
        }
        // A single-item cluster shows nothing here, and true is still returned below for every
        // cluster.
        if (list.size() > 1) {
            List<FishPointEntity> pointList = new ArrayList<>();
            for (FishMarkerItem item : list) {
                pointList.add((FishPointEntity)item.getTag());
            }
            fragment.showPointList(pointList, cluster.getPosition());
        }

        return true;
    }

}
