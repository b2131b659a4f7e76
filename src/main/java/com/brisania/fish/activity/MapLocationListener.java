/*
 * Receives location fixes for the fishing map. Each usable fix updates the map's location marker
 * and saves longitude, latitude and city in preferences. The first fix that arrives while active
 * is set also moves the camera there.
 */
package com.brisania.fish.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.brisania.fish.util.PrefsUtils;

class MapLocationListener implements BDLocationListener {
	final BrisaniaFishingActivity activity;

	MapLocationListener(BrisaniaFishingActivity fishingActivity) {
		activity = fishingActivity;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		// A fix is dropped when the map view is gone or either coordinate is zero as a float, so
		// no zero position is drawn or saved.
		if (activity.mapView == null || location == null || (float) location.getLongitude() == 0 || (float) location.getLatitude() == 0)
			return;

		MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
		activity.baiduMap.setMyLocationData(locData);

		// Coordinates are saved as floats, so later readers get float precision rather than
		// double.
		PrefsUtils.putFloat(activity.context, "longitude", (float) location.getLongitude());
		PrefsUtils.putFloat(activity.context, "latitude", (float) location.getLatitude());
		if (location.getCity() != null)
			PrefsUtils.putString(activity.context, "city", location.getCity());

		// 第一次定位成功后把地图移到当前位置, 通过一个变量控制一次
		if (activity.active) {
			activity.active = false;
			LatLng larng = new LatLng(location.getLatitude(), location.getLongitude());

			// 给地图设置状态
			activity.mapHelper.moveCamera(larng);
		}
	}
}
