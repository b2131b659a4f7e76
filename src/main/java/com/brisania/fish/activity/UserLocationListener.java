/*
 * Receives location fixes for PointNavigationActivity. Each valid fix is shown as the user's
 * position on the map and its longitude, latitude and city are saved in preferences. The camera is
 * centred only on the first valid fix.
 */
package com.brisania.fish.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.brisania.fish.util.PrefsUtils;

class UserLocationListener implements BDLocationListener {

	final PointNavigationActivity activity;

	UserLocationListener(PointNavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (this.activity.mapView == null || location == null) {
			return;
		}
		// A fix whose longitude or latitude is zero when compared as a float is dropped before
		// anything is stored.
		if ((float) location.getLongitude() == 0.0f || (float) location.getLatitude() == 0.0f) {
			return;
		}
		MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
				.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
		this.activity.baiduMap.setMyLocationData(locData);
		PrefsUtils.putFloat(this.activity.context, "longitude", (float) location.getLongitude());
		PrefsUtils.putFloat(this.activity.context, "latitude", (float) location.getLatitude());
		// The city is only overwritten when the fix carries one, so a fix without a city keeps the
		// last stored value.
		if (location.getCity() != null) {
			PrefsUtils.putString(this.activity.context, "city", location.getCity());
		}

		// firstLocate is cleared here, so later fixes update the position marker without moving
		// the camera.
		if (this.activity.firstLocate) {
			this.activity.firstLocate = false;
			LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
			this.activity.mapHelper.moveCamera(latLng);
		}
	}
}
