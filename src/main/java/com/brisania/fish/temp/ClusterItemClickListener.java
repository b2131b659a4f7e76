/*
 * Handles a tap on a single marker by passing the point entity kept in its tag, and the marker
 * position, to the activity's detail view.
 */
package com.brisania.fish.temp;

import com.brisania.fish.baidu.map.utils.clusterutil.clustering.ClusterItemClickHandler;
import com.brisania.fish.entity.FishMarkerItem;
import com.brisania.fish.entity.FishPointEntity;

class ClusterItemClickListener implements ClusterItemClickHandler<FishMarkerItem> {

    final TempFishPositionActivity activity;

    ClusterItemClickListener(TempFishPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClusterItemClick(FishMarkerItem item) {
        activity.showDetail((FishPointEntity) item.getTag(), item.getPosition());
        return true;
    }
}
