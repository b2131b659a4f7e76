/*
 * Closes the map's open info window in PointNavigationActivity when the user taps on the window
 * itself.
 */
package com.brisania.fish.activity;

import com.baidu.mapapi.map.InfoWindow;

class InfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

	final PointNavigationActivity activity;

	InfoWindowClickListener(PointNavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick() {
		this.activity.baiduMap.hideInfoWindow();
	}
}
