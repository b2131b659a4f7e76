/*
 * Closes any open info window in PointNavigationActivity when the user taps an empty part of the
 * map.
 */
package com.brisania.fish.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {

	final PointNavigationActivity activity;

	MapClickListener(PointNavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		this.activity.baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Returning false leaves taps on the map's own points of interest unhandled here.
		return false;
	}

}
