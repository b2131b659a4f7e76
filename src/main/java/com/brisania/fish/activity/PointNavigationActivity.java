/*
 * Shows one fishing point on a map and plans a driving route to it from the device's position.
 * initData builds the map helper and starts location before it reads the point from the intent.
 * When the map finishes loading, loadSelectedPoint measures the point's distance off the main
 * thread and places its marker. The first location fix is written to the latitude and longitude
 * preferences and then triggers searchDrivingRoute, whose result routeListener draws as an
 * overlay. Those preferences are the shared channel: the distance task and the route search both
 * read the start position from them, not from the fix object.
 */
package com.brisania.fish.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.brisania.fish.baidu.map.utils.clusterutil.clustering.ClusterItem;
import com.brisania.fish.baidu.map.utils.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.brisania.fish.baidu.map.utils.overlay.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.brisania.fish.R;
import com.brisania.fish.entity.FishMarkerItem;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.log.LogUtil;
import com.brisania.fish.notify.LocationHelper;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.MapHelper;
import com.brisania.fish.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class PointNavigationActivity extends BaseActivity {

	private TextView backButton;

	private TextView titleView;

	private TextView rightButton;

	MapView mapView;

	BaiduMap baiduMap;

	MapHelper mapHelper;

	private FishPointEntity point;

	private List<FishPointEntity> points;

	List<FishMarkerItem> entries;

	private LocationHelper locator;

	/**
	 * Receives its results on routeListener and is released in onDestroy.
	 */
	private RoutePlanSearch routeSearch = RoutePlanSearch.newInstance();

	/**
	 * Guards the location callback so that only the first fix is saved and starts a route search;
	 * later fixes are ignored.
	 */
	boolean firstLocate = true;

	private InfoWindow infoWindow;

	private OnGetRoutePlanResultListener routeListener = new OnGetRoutePlanResultListener() {

		@Override
		public void onGetWalkingRouteResult(WalkingRouteResult result) {
		}

		@Override
		public void onGetTransitRouteResult(TransitRouteResult result) {
		}

		@SuppressWarnings("unchecked")
		@Override
		public void onGetDrivingRouteResult(DrivingRouteResult result) {
			// A null result or any error code ends with a toast and leaves the map unchanged.
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				ToastUtil.showInfoToast(context,
						"\u5c1d\u6b64\u5916\uff0c\u5bfc\u822a\u51fa\u9519\u4e86");
				return;
			}
			// Only the first route line is drawn, and the overlay becomes the map's marker click
			// listener.
			DrivingRouteLine line = result.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(line);
			overlay.addToMap();
			// Fits the camera to the drawn route.
			overlay.zoomToSpan();

		}
	};

	/**
	 * Inflates the point's info layout, renders it to a bitmap and shows it as an info window at
	 * latLng; a tap on the window or on the map hides it again.
	 */
	void showInfoWindow(FishPointEntity point, LatLng latLng) {

		View fishPointView = getLayoutInflater().inflate(
				R.layout.fish_point_layout, null);
		TextView nameTxt = (TextView) fishPointView
				.findViewById(R.id.fish_point_name);
		TextView distanceTxt = (TextView) fishPointView
				.findViewById(R.id.fish_point_distance);
		TextView addressTxt = (TextView) fishPointView
				.findViewById(R.id.fish_point_address);

		nameTxt.setText(String.format("", point.getName()));
		distanceTxt
				.setText(BrisaniaHelper.formatDistance(point.getDistance()));
		addressTxt.setText(String.format("", point.getAddress()));

		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(fishPointView);

		int y = -53;

		infoWindow = new InfoWindow(bitmap, latLng, y, new InfoWindow.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick() {
				baiduMap.hideInfoWindow();
			}
		});
		baiduMap.showInfoWindow(infoWindow);
	}

	/**
	 * Computes a distance and builds a marker, on a background thread, for each point whose
	 * distance is still 0. The start is the cached position, and the distance is stored back on
	 * the point. In onPostExecute, on the main thread, it hands entries to the map helper. A point
	 * that already has a nonzero distance is skipped and gets no marker.
	 */
	private void calculateDistances(final List<FishPointEntity> points) {

		entries.clear();

		AsyncTask<String, FishMarkerItem, Boolean> task = new AsyncTask<String, FishMarkerItem, Boolean>() {

			@Override
			protected Boolean doInBackground(String... params) {

				// 从系统缓存中读取经纬度
				float lat = PrefsUtils.getFloatOrDefault(context, "latitude");
				float lng = PrefsUtils.getFloatOrDefault(context, "longitude");

				for (FishPointEntity tmp : points) {
					if (tmp.getDistance() == 0) {
						// Longitude goes before latitude for both ends. The cast to long
						// truncates, so 1234.9 is stored as 1234.
						double distance = BrisaniaHelper.getDistance(
								lng, lat,
								(float) tmp.getLng(), (float) tmp.getLat());
						tmp.setDistance((long) distance);
						FishMarkerItem item = new FishMarkerItem(
								new LatLng(tmp.getLat(),
										tmp.getLng()), BitmapDescriptorFactory.fromResource(R.drawable.pin_icon_8));
						item.setTag(tmp);
						entries.add(item);
						publishProgress(item);
					}
				}

				return true;
			}

			@Override
			protected void onProgressUpdate(FishMarkerItem... values) {
				super.onProgressUpdate(values);
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				// The markers built in the background go onto the map.
				mapHelper.setItems(entries);
			}
		};

		task.execute();
	}

	private void setupActivity() {
		// MapHelper supplies the map and the cluster manager; taps on clustered items go to
		// ClusterItemClickListener together with this activity.
		mapHelper = new MapHelper(context, mapView, null);
		mapHelper.getClusterManager().setOnClusterItemClickListener(
				new ClusterItemClickListener(this));

		baiduMap = mapHelper.getMap();
		baiduMap.setMyLocationEnabled(true);
		// Loading waits for the map, so the marker has a map to go onto.
		baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				loadSelectedPoint();
			}
		});

		// 单击浮层，消失infowindow
		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

			@Override
			public void onMapClick(LatLng latLng) {
				baiduMap.hideInfoWindow();
			}

			@Override
			public boolean onMapPoiClick(MapPoi poi) {
				return false;
			}
		});
	}

	/**
	 * The fix is saved to preferences before searchDrivingRoute runs, because the search reads its
	 * start position from those preferences.
	 */
	private void initLocation() {
		locator = new LocationHelper(context);
		locator.setLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				if (firstLocate) {
					firstLocate = false;
					PrefsUtils.putFloat(context,
							"latitude", (float) location.getLatitude());
					PrefsUtils.putFloat(context,
							"longitude", (float) location.getLongitude());
					searchDrivingRoute();
				}

			}
		});
		locator.start();
	}

	final void loadSelectedPoint() {
		// Resets the list to just the intent's point, so repeated calls do not pile up points.
		points.clear();
		points.add(this.point);
		calculateDistances(points);
	}

	final void searchDrivingRoute() {

		// The start is the cached position, or whatever getFloatOrDefault returns when nothing has
		// been stored; the end is the selected point.
		PlanNode startNode = PlanNode.withLocation(new LatLng(
				PrefsUtils.getFloatOrDefault(context, "latitude"), PrefsUtils
						.getFloatOrDefault(context, "longitude")));

		PlanNode endNode = PlanNode.withLocation(new LatLng(point.getLat(),
				point.getLng()));

		LogUtil.debug(
				activityTag,
				"startLAT: "
						+ PrefsUtils.getFloatOrDefault(context,
								"latitude") + "\t"
						+ "startLNG: "
						+ PrefsUtils.getFloatOrDefault(context, "longitude"));

		LogUtil.debug(activityTag,
				"endLAT: " + point.getLat() + "\t" + "endLNG: "
						+ point.getLng());

		// 默认驾车路线
		routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode)
				.to(endNode));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_point_navigation;
	}

	@Override
	protected void initViews() {
		backButton = (TextView) findViewById(R.id.back_txt);
		titleView = (TextView) findViewById(R.id.title_txt);
		rightButton = (TextView) findViewById(R.id.right_txt);
		mapView = (MapView) findViewById(R.id.point_navigation_map);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initData() {

		titleView.setText("");
		rightButton.setVisibility(View.GONE);

		setupActivity();

		initLocation();

		entries = new ArrayList<FishMarkerItem>();
		points = new ArrayList<FishPointEntity>();

		// The destination arrives as a serialized FishPointEntity under the fishPointEntity extra.
		point = (FishPointEntity) getIntent().getSerializableExtra("fishPointEntity");
	}

	@Override
	protected void bindListeners() {

		backButton.setOnClickListener(this);

		// Route results reach routeListener only after this registration.
		routeSearch.setOnGetRoutePlanResultListener(routeListener);
	}

	@Override
	public void onClick(View v) {

		if (ClickDebouncer.isRapidClick()) {
			return;
		}

		switch (v.getId()) {
		case R.id.back_txt:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Releases the route search, stops location and turns off the location layer before the
		// map view is destroyed; mapView is nulled afterwards, so nothing may touch it once this
		// has run.
		routeSearch.destroy();
		locator.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	/**
	 * Forwards pause and resume to the MapView, as the map SDK requires.
	 */
	@Override
	public void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		super.onResume();
	}

}
