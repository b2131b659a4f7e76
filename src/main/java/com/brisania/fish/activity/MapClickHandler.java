/*
 * Tap handler for the choose-address map: a tap on the plain map hides any open info window, while
 * a tap on a point of interest just returns false.
 */
package com.brisania.fish.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickHandler implements BaiduMap.OnMapClickListener {
    final BrisaniaChooseAddressActivity activity;

    MapClickHandler(BrisaniaChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng point) {
        this.activity.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }
}
