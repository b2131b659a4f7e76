/*
 * Map-status callback that, after each change of the map, rebuilds the spot markers from the list
 * already held in fishPoints rather than from a fresh answer, with false as the second argument.
 */
package com.brisania.fish.fragment;

import com.baidu.mapapi.map.MapStatus;
import com.brisania.fish.baidu.map.utils.clusterutil.clustering.OnMapStatusChangedListener;

/**
 * After the map moved, the visited spots' markers are put again.
 */
class BrisaniaFishMapStatusListener implements OnMapStatusChangedListener {

    final BrisaniaFishFragment fragment;

    BrisaniaFishMapStatusListener(final BrisaniaFishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapStatusChanged(MapStatus mapStatus) {
        fragment.loadInstitutions(fragment.fishPoints, false);
    }
}
