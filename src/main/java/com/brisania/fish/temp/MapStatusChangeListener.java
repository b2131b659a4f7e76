/*
 * Reacts to each map move or zoom through two flags on the activity. One flag suppresses a single
 * reset of the load button, and the other triggers one deferred point load.
 */
package com.brisania.fish.temp;

import com.baidu.mapapi.map.MapStatus;
import com.brisania.fish.baidu.map.utils.clusterutil.clustering.OnMapStatusChangedListener;

class MapStatusChangeListener implements OnMapStatusChangedListener {

    final TempFishPositionActivity activity;

    MapStatusChangeListener(TempFishPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChanged(MapStatus mapStatus) {
        // Each flag is cleared as it is consumed, so it affects only the next status change.
        if (activity.skipButtonReset) {
            activity.skipButtonReset = false;
        } else {
            activity.loadButton.setText("点击加载屏幕内的钓点");
            activity.loadButton.setEnabled(true);
        }
        if (activity.loadOnNextStatusChange) {
            activity.loadOnNextStatusChange = false;
            activity.loadFishPoints();
        }
    }
}
