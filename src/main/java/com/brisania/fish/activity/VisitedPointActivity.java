/*
 * Shows the signed-in user's visited points on a Baidu map, clustering markers and opening popups
 * for single points or groups of points. initData reads the user id from preferences, creates the
 * marker list, wires the map and its cluster listeners in setupActivity, and then starts location
 * updates. Each callback is a separate listener class that receives this activity and calls back
 * into its package-private methods and fields. Those methods share baiduMap, markers and
 * infoWindow. Lifecycle events are forwarded to the MapView, and onDestroy stops location before
 * tearing the map down.
 */
package com.brisania.fish.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.brisania.fish.R;
import com.brisania.fish.adapter.PointListAdapter;
import com.brisania.fish.entity.FishMarkerItem;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.LocationHelper;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.MapHelper;
import com.brisania.fish.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitedPointActivity extends BaseActivity {

    private TextView backButton;
    private TextView titleView;
    private TextView rightButton;
    private ImageView locateButton;
    MapView mapView;

    List<FishPointEntity> points;
    List<FishMarkerItem> markers;
    MapHelper mapHelper;
    BaiduMap baiduMap;
    private InfoWindow infoWindow;

    long userId;
    private LocationHelper locationHelper;


    /**
     * Builds a popup for one point from the map_info_item layout and shows it above the given
     * position. Concatenating "" turns a null name or address into the text "null" instead of
     * passing null to setText.
     */
    void showPointInfoWindow(final FishPointEntity point, LatLng latLng) {
        View v = LayoutInflater.from(context).inflate(R.layout.map_info_item, null);

        TextView name = (TextView) v.findViewById(R.id.point_name);
        TextView distance = (TextView) v.findViewById(R.id.point_distance);
        TextView address = (TextView) v.findViewById(R.id.point_address);

        name.setText(point.getName() + "");
        distance.setText(BrisaniaHelper.formatDistance(point.getDistance()));
        address.setText(point.getAddress() + "");

        // The inflated view is flattened into a bitmap, so its child views take no clicks of their
        // own; only the InfoWindow listener reacts to a tap on the popup.
        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(v);

        VisitedPointInfoWindowClickListener listener = new VisitedPointInfoWindowClickListener(this, point);

        // The -53 y offset lifts the popup above the marker's anchor point.
        infoWindow = new InfoWindow(bd, latLng, -53, listener);
        baiduMap.showInfoWindow(infoWindow);
    }
    /**
     * Shows a scrollable list when several points are chosen at once. The same candidates list
     * feeds both the adapter and the item click listener, so a clicked row's position matches its
     * point.
     */
    void showPointListWindow(List<FishPointEntity> candidates, LatLng latLng) {

        View v = LayoutInflater.from(context).inflate(R.layout.map_info_list, null);
        ListView list = (ListView) v.findViewById(R.id.info_list_view);
        PointListAdapter adapter = new PointListAdapter(context, candidates, imageLoader);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new VisitedPointItemClickListener(this, candidates));

        // The live view is passed here, not a bitmap, so the ListView can still scroll and receive
        // item clicks.
        infoWindow = new InfoWindow(v, latLng, -53);
        baiduMap.showInfoWindow(infoWindow);
    }
    void loadPointMarkers(final List<FishPointEntity> points, final boolean markOne) {
        // a new list for each task, so a task still running does not fill the next one's
        markers = new ArrayList<>();
        new VisitedPointMarkersTask(this, points, markOne).execute(new String[0]);
    }
    private void setupActivity() {
        // The cluster manager and the map both come from MapHelper, so this needs mapView, which
        // initViews sets.
        mapHelper = new MapHelper(context, mapView, null);
        mapHelper.getClusterManager().setOnMapStatusChangeListener(new VisitedPointMapStatusListener(this));
        mapHelper.getClusterManager().setOnClusterClickListener(new VisitedPointClusterClickListener(this));
        mapHelper.getClusterManager().setOnClusterItemClickListener(new VisitedPointClusterItemClickListener(this));

        baiduMap = mapHelper.getMap();
        baiduMap.setMyLocationEnabled(true);

        baiduMap.setOnMapLoadedCallback(new VisitedPointMapLoadedListener(this));
        baiduMap.setOnMapClickListener(new VisitedPointMapClickListener(this));
    }
    private void initLocation() {
        locationHelper = new LocationHelper(context);
        // The helper is kept in a field so onDestroy can stop it.
        locationHelper.setLocationListener(new VisitedPointLocationListener(this));
        locationHelper.start();
    }
    /**
     * Loads the points the user has visited.
     */
    final void loadPoints() {
        // userId is substituted for %s, so if no uid was saved the request is sent with uid=0.
        String url = String.format("http://www.anglerapp.example/api/institution/have/been?uid=%s", userId);
        StringRequest request = new StringRequest(url,
                new VisitedPointResponseListener(this),
                new VisitedPointErrorListener(this));
        // The response listener or the error listener handles the result; both are given this
        // activity.
        RequestManager.add2(request);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.visited_point_activity;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.title_text);
        rightButton = (TextView) findViewById(R.id.right_btn);
        mapView = (MapView) findViewById(R.id.map_view);
        locateButton = (ImageView) findViewById(R.id.locate_button);
    }

    @Override
    protected void initData() {
        // Falls back to 0 when no "uid" preference is stored.
        userId = PrefsUtils.getLong2(context, "uid", 0l);

        titleView.setText("去过的钓点");
        rightButton.setVisibility(View.GONE);

        // Created here so markers is not null before any listener runs; loadPointMarkers later
        // replaces it with a new list.
        markers = new ArrayList<>();

        // The map and its listeners are set up before location updates start.
        setupActivity();
        initLocation();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on either button are ignored.
        if (ClickDebouncer.isRapidClick()) return ;

        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.locate_button:
                // Centres the map on the latitude and longitude saved in preferences, not on a
                // fresh location fix.
                mapHelper.moveCamera(
                        new LatLng(
                                PrefsUtils.getFloatOrDefault(context, "latitude"),
                                PrefsUtils.getFloatOrDefault(context, "longitude")));
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates stop first, then the my-location layer is switched off, and then the
        // map view is destroyed and released.
        locationHelper.stop();

        // reset my location
        baiduMap.setMyLocationEnabled(false);

        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Each lifecycle call reaches the MapView before the activity's own handling.
        mapView.onPause();
        super.onPause();
    }
    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

}
