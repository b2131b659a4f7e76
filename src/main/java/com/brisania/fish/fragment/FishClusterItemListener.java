/*
 * Handles a tap on a single map marker by asking the fragment to open its point window for the
 * FishPointEntity stored as the marker's tag, at the marker's position.
 */
package com.brisania.fish.fragment;

import com.brisania.fish.baidu.map.utils.clusterutil.clustering.ClusterItemClickHandler;
import com.brisania.fish.entity.FishMarkerItem;
import com.brisania.fish.entity.FishPointEntity;

class FishClusterItemListener implements
            ClusterItemClickHandler<FishMarkerItem> {

    final BrisaniaFishFragment fragment;

    FishClusterItemListener(final BrisaniaFishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClusterItemClick(FishMarkerItem marker) {
        // The marker's tag must hold a FishPointEntity, or the cast fails.
        fragment.showPointWindow((FishPointEntity)marker.getTag(),
                marker.getPosition());
        return true;
    }

}
