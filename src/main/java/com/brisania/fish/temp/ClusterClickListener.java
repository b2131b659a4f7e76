/*
 * Handles a tap on a map cluster. When the cluster holds more than one marker, it collects the
 * point entity stored as each marker's tag and passes that list, with the cluster position, to the
 * activity's detail list.
 */
package com.brisania.fish.temp;

import com.brisania.fish.baidu.map.utils.clusterutil.clustering.Cluster;
import com.brisania.fish.baidu.map.utils.clusterutil.clustering.ClusterClickHandler;
import com.brisania.fish.entity.FishMarkerItem;
import com.brisania.fish.entity.FishPointEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class ClusterClickListener implements ClusterClickHandler<FishMarkerItem> {

    final TempFishPositionActivity activity;

    ClusterClickListener(TempFishPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClusterClick(Cluster<FishMarkerItem> cluster) {
        Collection<FishMarkerItem> items = cluster.getItems();
        // Reuses the collection when it already is a List; otherwise it copies it into a new
        // ArrayList.
        List<FishMarkerItem> tList = (items instanceof List) ? (List) items : new ArrayList(items);
        if (tList.size() > 1) {
            // show list. got to this branch when one cluster has more than one points
            List<FishPointEntity> list = new ArrayList<>();
            for (FishMarkerItem item : tList) {
                list.add((FishPointEntity) item.getTag());
            }
            activity.showDetailList(list, cluster.getPosition());
        }
        // True is returned for every cluster, including a single-item one that opens no list.
        return true;
    }
}
