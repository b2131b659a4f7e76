/*
 * Handles taps on the fishing map. A plain tap hides any open info window, and a POI tap is not
 * consumed.
 */
package com.brisania.fish.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class FishingMapClickListener implements BaiduMap.OnMapClickListener {

	final BrisaniaFishingActivity activity;

	FishingMapClickListener(BrisaniaFishingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Returning false leaves POI taps to the map's default handling.
		return false;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		activity.baiduMap.hideInfoWindow();
	}
}
