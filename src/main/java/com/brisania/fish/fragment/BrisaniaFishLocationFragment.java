/*
 * Shows a Baidu map zoomed to level 18 with the my-location layer on, fed by a LocationClient that
 * updates every second. The whole setup runs from onCreateView through initUi, and onDestroyView
 * undoes it: it unregisters the listener, stops the client, turns the layer off and destroys the
 * map view.
 */
package com.brisania.fish.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.brisania.fish.R;
import com.brisania.fish.util.ClickDebouncer;

public class BrisaniaFishLocationFragment extends BrisaniaBaseFragment implements View.OnClickListener {

    private View rootView;

    private MyLocationConfiguration.LocationMode locationMode;
    MapView mapView;
    BaiduMap baiduMap;

    LocationClient locationClient;

    public LocationListener locationListener = new LocationListener(this);

    boolean locationReady = true;

    private void initTitle() {
    }


    /**
     * The options turn on GPS and ask for bd09ll coordinates, the coordinate system of Baidu's
     * map. A scan span of 1000 ms requests one fix per second. The listener is registered before
     * start so that no early fix is missed.
     */
    private void setupLocation() {
        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        mapView = (MapView) rootView.findViewById(R.id.mapview);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18f));
        baiduMap.setMyLocationEnabled(true);

        locationClient = new LocationClient(getActivity());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private void initUi() {
        setupLocation();
    }

    private void initEvents() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initUi has to follow the inflate because setupLocation looks up the map view through
        // rootView.
        rootView = inflater.inflate(R.layout.fragment_lanbaooute, null);
        initUi();
        initTitle();
        initEvents();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the client stops, so no callback arrives during the
        // teardown below.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        if (ClickDebouncer.isRapidClick()) return;
    }

}
