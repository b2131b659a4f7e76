/*
 * Receives location fixes, shows each as the user's position on the fragment's map, and saves
 * longitude, latitude and city to preferences under "longitude", "latitude" and "city", the keys
 * the weather screens read back.
 */
package com.brisania.fish.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.brisania.fish.util.PrefsUtils;

class LocationReceiverListener implements BDLocationListener {

    final BrisaniaFishFragment fragment;

    LocationReceiverListener(final BrisaniaFishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Drops fixes that arrive while the map view is gone, and fixes whose longitude or
        // latitude is zero once narrowed to float.
        if (fragment.mapView == null || location == null ||
                (float)location.getLongitude() == 0.0f ||
                (float)location.getLatitude() == 0.0f) {
            return;
        }

        MyLocationData data = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        fragment.baiduMap.setMyLocationData(data);
        PrefsUtils.putFloat(fragment.context, "longitude",
                (float)location.getLongitude());
        PrefsUtils.putFloat(fragment.context, "latitude",
                (float)location.getLatitude());
        // A fix without a city keeps the city stored earlier.
        if (location.getCity() != null) {
            PrefsUtils.putString(fragment.context, "city",
                    location.getCity());
        }
    }
}
