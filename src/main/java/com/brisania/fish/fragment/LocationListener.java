/*
 * Receives location fixes from the map SDK's location client and shows each one on the
 * BrisaniaFishLocationFragment's map as the user-location overlay. The fragment's locationReady
 * flag is a one-shot request. The first fix after it is set also animates the camera to that point
 * and clears the flag, so later fixes move only the marker.
 */
package com.brisania.fish.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

// LocationListener: moves the user marker to each BDLocation and animates the camera while locationReady is set.
public class LocationListener implements BDLocationListener {
    final BrisaniaFishLocationFragment fragment;

    public LocationListener(BrisaniaFishLocationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onReceiveLocation(BDLocation location) {
        // 地图销毁后不在处理新接收的位置
        if (location == null || fragment.mapView == null) {
            return;
        }
        // Accuracy comes from the fix radius, while direction is a fixed 100 rather than a
        // measured heading.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100.0f).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        fragment.baiduMap.setMyLocationData(locData);

        // The flag is cleared before animating, so only one fix per request recentres the map.
        if (fragment.locationReady) {
            fragment.locationReady = false;
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            fragment.baiduMap.animateMapStatus(u);
        }
    }
}
