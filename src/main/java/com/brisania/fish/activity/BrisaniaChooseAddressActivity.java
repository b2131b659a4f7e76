/*
 * Lets the user pick a place on a Baidu map and returns it to the caller. initData builds the map
 * through MapHelper and starts location updates and a GeoCoder whose callbacks come back to this
 * activity. Map status changes, map taps and location fixes go to handler objects that are given
 * this activity. Reverse-geocoding results fill the city and the address box. Confirm returns lat,
 * lng, address and city as extras with RESULT_OK, and the map view follows the activity's pause,
 * resume and destroy.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brisania.fish.R;
import com.brisania.fish.notify.LocationHelper;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.MapHelper;
import com.brisania.fish.util.PrefsUtils;

/**
 * 描述：选择地址
 */
public class BrisaniaChooseAddressActivity extends BaseActivity implements OnGetGeoCoderResultListener{

    private TextView backView;
    private TextView titleView;
    private TextView confirmView;
    private EditText addressEditText;
    MapView mapView;
    private ImageView locateView;
    MapHelper mapHelper;
    /**
     * Sent back as the lat and lng extras when the user confirms.
     */
    double latitude;
    double longitude;

    BaiduMap baiduMap;
    GeoCoder geoCoder;
    private LocationHelper locationHelper;
    private String address;
    /**
     * Taken from the last successful reverse geocode and returned as the city extra.
     */
    private String city;
    boolean initialLocate = true;

    /**
     * Uses mapView, so it must run after initViews. Status-change events are hooked on the cluster
     * manager; taps are hooked on the map itself.
     */
    private void setupActivity() {
        mapHelper = new MapHelper(context, mapView, null);
        mapHelper.getClusterManager()
                .setOnMapStatusChangeListener(new MapStatusChangeHandler(this));
        baiduMap = mapHelper.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapClickListener(new MapClickHandler(this));
    }

    /**
     * The GeoCoder reports to this activity, whose onGetReverseGeoCodeResult fills in the address.
     */
    private void initLocation() {
        locationHelper = new LocationHelper(context);
        locationHelper.setLocationListener(new LocationReceiver(this));
        locationHelper.start();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override protected void initViews() {
        backView = (TextView) findViewById(R.id.back_view);
        titleView = (TextView) findViewById(R.id.title_view);
        confirmView = (TextView) findViewById(R.id.action_view1);
        addressEditText = (EditText) findViewById(R.id.et_address);
        mapView = (MapView) findViewById(R.id.mp_map);
        locateView = (ImageView) findViewById(R.id.iv_locate);
    }

    @Override protected void initData() {
        titleView.setText("选择地址");
        confirmView.setText("完成");
        setupActivity();
        initLocation();
    }

    @Override protected void bindListeners() {
        backView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        locateView.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // Rapid repeat clicks are dropped before any case runs.
        if (ClickDebouncer.isRapidClick()) return;
        switch (v.getId()) {
        case R.id.back_view:
            finish();
            break;
        case R.id.action_view1:
            // Confirm is refused while the address box is empty, so the extras
            // are never sent with an empty address.
            if (addressEditText.getText().toString().trim().isEmpty()) {
                ToastUtil.showInfoToast(context, "请移动地图选择所在位置");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("lat", latitude);
            intent.putExtra("lng", longitude);
            intent.putExtra("address", addressEditText.getText().toString().trim());
            intent.putExtra("city", city);
            setResult(RESULT_OK, intent);
            finish();
            break;
        case R.id.iv_locate:
            // Recenters on the coordinates last saved in preferences under latitude and longitude,
            // not on a fresh fix.
            LatLng ll = new LatLng(
                    PrefsUtils.getFloatOrDefault(context, "latitude"),
                    PrefsUtils.getFloatOrDefault(context, "longitude"));
            mapHelper.moveCamera(ll);
            break;
        }
    }

    @Override public void onDestroy() {
        // Location updates stop and the my-location layer turns off before the map view is
        // destroyed, then the base teardown runs.
        locationHelper.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;

        super.onDestroy();
    }

    @Override public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    /**
     * On success, city and address are replaced and shown in the box and a toast. On null or an
     * error, only a toast appears and the earlier values stay.
     */
    @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if ((result != null) && (result.error == SearchResult.ERRORNO.NO_ERROR)) {
            city = result.getAddressDetail().city;
            address = result.getAddress() + "";
            addressEditText.setText(address);
            ToastUtil.showInfoToast(context, address);
        } else {
            ToastUtil.showInfoToast(context, "抱歉未找到结果");
        }
    }

    @Override public void onPause() {
        // The MapView is paused and resumed with the activity.
        mapView.onPause();
        super.onPause();
    }

    @Override public void onResume() {
        mapView.onResume();
        super.onResume();
    }
}
