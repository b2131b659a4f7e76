/*
 * After the Baidu map has finished loading, asks PointNavigationActivity to load its selected
 * point.
 */
package com.brisania.fish.activity;

import com.baidu.mapapi.map.BaiduMap;

class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {

	final PointNavigationActivity activity;

	MapLoadedListener(PointNavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLoaded() {
		this.activity.loadSelectedPoint();
	}
}
