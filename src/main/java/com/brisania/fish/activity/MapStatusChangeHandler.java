/*
 * On every map status change, takes the screen's centre pixel and converts it to map coordinates.
 * It stores them as the activity's latitude and longitude and starts a reverse geocode of that
 * point.
 */
package com.brisania.fish.activity;

import android.graphics.Point;
import android.util.DisplayMetrics;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.brisania.fish.baidu.map.utils.clusterutil.clustering.OnMapStatusChangedListener;

class MapStatusChangeHandler implements OnMapStatusChangedListener {
    final BrisaniaChooseAddressActivity activity;

    MapStatusChangeHandler(BrisaniaChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChanged(MapStatus mapStatus) {
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Point center = new Point();
        // The centre comes from the full display size, so a 1080×1920 display gives pixel (540,
        // 960); this lines up with the map's own centre when the map view fills the display.
        center.x = dm.widthPixels / 2;
        center.y = dm.heightPixels / 2;
        LatLng center_location = this.activity.baiduMap.getProjection().fromScreenLocation(center);
        this.activity.latitude = center_location.latitude;
        this.activity.longitude = center_location.longitude;
        this.activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(center_location));
    }
}
