/*
 * Receives location fixes, shows each fix as the user's position on the map, and saves longitude,
 * latitude and city to preferences. VisitedPointMarkersTask reads those coordinates back when it
 * must center the camera with no points.
 */
package com.brisania.fish.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.brisania.fish.util.PrefsUtils;

class VisitedPointLocationListener implements BDLocationListener {
    final VisitedPointActivity activity;

    VisitedPointLocationListener(VisitedPointActivity visitedPointActivity) {
        this.activity = visitedPointActivity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Fixes are dropped when the map view is gone or when either coordinate is zero after the
        // float cast, so a zero fix never moves the marker or overwrites the saved position.
        if (activity.mapView == null || bdLocation == null ||
                (float) bdLocation.getLongitude() == 0 || (float) bdLocation.getLatitude() == 0) {
            return;
        }

        MyLocationData data = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(100)
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        activity.baiduMap.setMyLocationData(data);

        PrefsUtils.putFloat(activity.context, "longitude", (float) bdLocation.getLongitude());
        PrefsUtils.putFloat(activity.context, "latitude", (float) bdLocation.getLatitude());
        // The city is saved only when present; otherwise the previously saved city stays.
        if (bdLocation.getCity() != null) {
            PrefsUtils.putString(activity.context, "city", bdLocation.getCity());
        }
    }
}
