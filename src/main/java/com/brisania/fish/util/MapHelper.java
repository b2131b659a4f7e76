/*
 * Sets up a Baidu map for clustered fish markers. It hides the zoom buttons, limits zoom to 7
 * through 20, sends map status changes and marker clicks to a ClusterManager, and animates to a
 * start point at zoom 12. setItems replaces every marker and reclusters, while moveCamera pans
 * without changing the zoom.
 */
package com.brisania.fish.util;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.brisania.fish.baidu.map.utils.clusterutil.clustering.ClusterManager;
import com.brisania.fish.entity.FishMarkerItem;

import java.util.List;

public class MapHelper {

    private BaiduMap map;
    private ClusterManager<FishMarkerItem> clusterManager;

    public MapHelper(Context ctx, MapView mapView, LatLng firstLatLng) {
        mapView.showZoomControls(false); // hide zoom button
        map = mapView.getMap();
        clusterManager = new ClusterManager<>(ctx, map);
        map.setMaxAndMinZoomLevel(20f, 7f);

        // link of cluster manager with map
        map.setOnMapStatusChangeListener(clusterManager);
        // set cluster manager as the marker click listener
        map.setOnMarkerClickListener(clusterManager);
        // With no start point, the saved coordinates are used only when both are non-zero.
        // Otherwise the map animates with no target and only the zoom changes.
        if (firstLatLng == null) {
            // acquire location from preference
            // 0,0 was discarded
            float lat = PrefsUtils.getFloat2(ctx, "latitude", 0);
            if (lat != 0 && PrefsUtils.getFloat2(ctx, "longitude", 0) != 0) {
                firstLatLng = new LatLng(PrefsUtils.getFloatOrDefault(ctx, "latitude"),
                        PrefsUtils.getFloatOrDefault(ctx, "longitude"));
            }
        }
        animateTo(firstLatLng, true);
    }

    private void animateTo(LatLng latLng, boolean newView) {
        try {
            MapStatus.Builder builder = new MapStatus.Builder();
            // A null target keeps the current centre.
            if (latLng != null) {
                builder.target(latLng);
            }
            if (newView) {
                builder.zoom(12f);
            }
            MapStatus status = builder.build();
            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(status));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ClusterManager<FishMarkerItem> getClusterManager() {
        return clusterManager;
    }

    public void moveCamera(LatLng firstLatLng) {
        animateTo(firstLatLng, false);
    }

    public void setItems(List<FishMarkerItem> list) {
        // Clearing first makes the list a full replacement, and cluster() rebuilds the markers
        // shown.
        clusterManager.clearItems();
        clusterManager.addItems(list);
        clusterManager.cluster();
    }

    public BaiduMap getMap() {
        return map;
    }
}
