/*
 * Handles location fixes for the choose-address map. For each usable fix it shows the user's
 * position on the map and saves longitude, latitude and, when present, the city to preferences. On
 * the first fix while initialLocate is set, it also moves the camera to that point.
 */
package com.brisania.fish.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.brisania.fish.util.PrefsUtils;

class LocationReceiver implements BDLocationListener {
    final BrisaniaChooseAddressActivity activity;

    LocationReceiver(BrisaniaChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix, or a fix that arrives when there is no map view, is ignored.
        if (this.activity.mapView != null && location != null) {
            // A fix with either coordinate equal to zero after the cast to float is treated as no
            // fix and dropped.
            if (((float) location.getLongitude()) != 0.0f && ((float) location.getLatitude()) != 0.0f) {
                MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100.0f).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                this.activity.baiduMap.setMyLocationData(locData);
                PrefsUtils.putFloat(this.activity.context, "longitude", (float) location.getLongitude());
                PrefsUtils.putFloat(this.activity.context, "latitude", (float) location.getLatitude());
                if (location.getCity() != null) {
                    PrefsUtils.putString(this.activity.context, "city", location.getCity());
                }

                // initialLocate is cleared before the move, so later fixes update the marker but
                // leave the camera alone.
                if (this.activity.initialLocate) {
                    this.activity.initialLocate = false;
                    LatLng cenpt = new LatLng(location.getLatitude(), location.getLongitude());
                    this.activity.mapHelper.moveCamera(cenpt);
                }

            }
        }
    }
}
