/*
 * Receives route planning results for PointNavigationActivity; only driving results are acted on,
 * while the biking, transit and walking callbacks do nothing.
 */
package com.brisania.fish.activity;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.brisania.fish.baidu.map.utils.overlay.DrivingRouteOverlay;
import com.brisania.fish.notify.ToastUtil;

class RouteResultListener implements OnGetRoutePlanResultListener {

	final PointNavigationActivity activity;

	RouteResultListener(PointNavigationActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult result) {
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// A null result, or any error other than NO_ERROR and AMBIGUOUS_ROURE_ADDR, shows a
		// not-found toast and stops here.
		if (result == null || (result.error != SearchResult.ERRORNO.NO_ERROR
				&& result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR)) {
			ToastUtil.showInfoToast(this.activity.context, "抱歉，未找到结果，请稍后再试");
			return;
		}
		// An ambiguous address only shows a toast asking the user to confirm; no route is drawn,
		// since drawing needs NO_ERROR.
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			ToastUtil.showInfoToast(this.activity.context, "抱歉，起终点或途经点地址有岐义, 请确认");
		}

		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(this.activity.baiduMap);
			// The overlay becomes the map's marker click listener, replacing whichever listener
			// was set before.
			this.activity.baiduMap.setOnMarkerClickListener(overlay);
			// Only the first returned route line is drawn, and the camera then zooms to fit it.
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
	}
}
