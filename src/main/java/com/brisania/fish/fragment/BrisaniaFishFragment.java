/*
 * Shows a Baidu map of fishing institutions next to the user's visited-institution count, rank and
 * a horizontal strip of medals. Although the class is named as a fragment, it extends
 * BaseActivity. initViews binds the views, and initData then fills them and starts the map,
 * location updates and the login receiver, so initData needs the views bound first. Network
 * replies and map events come back through listener objects that are each built with a reference
 * to this screen. The package-visible fields and methods, such as institutions, loadInstitutions,
 * updateUserInfo and showPointWindow, can be reached from those listeners.
 */
package com.brisania.fish.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.brisania.fish.R;
import com.brisania.fish.activity.BaseActivity;
import com.brisania.fish.activity.BrisaniaEquipmentActivity;
import com.brisania.fish.activity.BrisaniaFishingActivity;
import com.brisania.fish.activity.BrisaniaHonorActivity;
import com.brisania.fish.activity.BrisaniaLoginActivity;
import com.brisania.fish.activity.VisitedPointActivity;
import com.brisania.fish.adapter.MedalPreviewAdapter;
import com.brisania.fish.adapter.PointListAdapter;
import com.brisania.fish.entity.FishMarkerItem;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.entity.MedalEntity;
import com.brisania.fish.entity.UserEntity;
import com.brisania.fish.helper.BrisaniaHelper;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.LocationHelper;
import com.brisania.fish.receiver.ActionReceiver;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.MapHelper;
import com.brisania.fish.util.PrefsUtils;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class BrisaniaFishFragment extends BaseActivity {

    /**
     * Zero means no logged-in user. initData reads it from prefs with 0 as the default, and
     * onClick sends the user to the login screen while it is still 0.
     */
    long userId = 0;

    private TextView backButton;
    private TextView titleText;
    private TextView equipmentView;

    private LinearLayout visitedLayout;
    private LinearLayout honorLayout;
    private LinearLayout institutionLayout;

    private TextView fishingButton;
    private ImageView locateButton;

    TextView institutionCountText;
    TextView rankText;
    private HListView medalList;

    /**
     * Marker items for the map clusters. loadInstitutions empties this list before each
     * icon-loading task starts, so markers from an earlier load are not kept.
     */
    List<FishMarkerItem> institutions;
    List<FishPointEntity> fishPoints;

    List<MedalEntity> medals;
    MedalPreviewAdapter medalAdapter;

    MapView mapView;
    BaiduMap baiduMap;
    MapHelper mapHelper;

    private LocationHelper locationHelper;

    private ActionReceiver receiver;
    /**
     * Holds only the most recently shown window, because showPointWindow and showPointList both
     * overwrite it.
     */
    private InfoWindow infoWindow;

    /**
     * Asks for the institutions this user has visited. The reply goes to FishPointListener and
     * failures go to the error listener. With no login the URL carries uid=0.
     */
    final void loadVisitedInstitutions() {
        String url = String.format("http://www.angler-app.example/api/institution/have/been?uid=%s", userId);
        RequestManager.add2(new StringRequest(url, new FishPointListener(this), new BrisaniaFishErrorListener(this)));
    }

    /**
     * Builds a bitmap snapshot of the inflated popup with BitmapDescriptorFactory.fromView, so the
     * window reacts only as a whole, through the listener that carries this entity. The "%s"
     * format turns a null name or address into the text "null". The -53 y offset is the same one
     * showPointList uses.
     */
    void showPointWindow(FishPointEntity entity, LatLng location) {
        View popView = LayoutInflater.from(context).inflate(
                R.layout.view_point_window, null);
        TextView nameText = (TextView) popView
                .findViewById(R.id.name_text);
        TextView distanceText = (TextView) popView
                .findViewById(R.id.distance_text);
        TextView addressText = (TextView) popView
                .findViewById(R.id.address_text);
        nameText.setText(String.format("%s", entity.getName()));
        distanceText.setText(BrisaniaHelper.formatDistance(entity.getDistance()));
        addressText.setText(String.format("%s", entity.getAddress()));

        PositionInfoWindowClickListener listener = new PositionInfoWindowClickListener(this, entity);
        infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(popView),
                location, -53, listener);
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Used when several points share one spot. Unlike showPointWindow, this passes the live View
     * to the InfoWindow, so the ListView can still scroll and take the per-item clicks that
     * FishPointClickListener handles with the same points list.
     */
    void showPointList(List<FishPointEntity> points, LatLng location) {
        View popView = LayoutInflater.from(context).inflate(
                R.layout.view_point_list_window, null);
        ListView pointList = (ListView) popView
                .findViewById(R.id.point_list);
        pointList.setAdapter(new PointListAdapter(context, points, imageLoader));
        pointList.setOnItemClickListener(new FishPointClickListener(this, points));
        infoWindow = new InfoWindow(popView, location, -53);
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Clearing comes first and the icon work then runs asynchronously in PinIconLoadTask, so
     * institutions can be empty until that task fills it. addTask is passed through unchanged.
     */
    void loadInstitutions(List<FishPointEntity> results, boolean addTask) {
        institutions.clear();
        new PinIconLoadTask(this, results, addTask).execute();
    }

    /**
     * The rank is shown with a percent sign, so a rank of 12 becomes "12%". A null medal list
     * leaves the medals already shown in place, while an empty list clears them.
     */
    void updateUserInfo(UserEntity entity) {
        institutionCountText.setText(String.format("%d", entity.getInstitutionCount()));
        rankText.setText(String.format("%s%%", entity.getRank()));
        if (entity.getMedals() != null) {
            medals.clear();
            medals.addAll(entity.getMedals());
            medalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * All cluster callbacks go through MapHelper's cluster manager. baiduMap is taken from the
     * helper afterwards, so the map and the clusters share one map instance.
     */
    private void initMap() {
        mapHelper = new MapHelper(context, mapView, null);
        mapHelper.getClusterManager().setOnMapStatusChangeListener(new BrisaniaFishMapStatusListener(this));
        mapHelper.getClusterManager().setOnClusterClickListener(new FishClusterListener(this));
        mapHelper.getClusterManager().setOnClusterItemClickListener(new FishClusterItemListener(this));

        baiduMap = mapHelper.getMap();
        baiduMap.setMyLocationEnabled(true);

        baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
        baiduMap.setOnMapClickListener(new MapClickListener(this));

    }

    /**
     * onDestroy unregisters this receiver, so it exists for the whole life of the screen.
     */
    private void initReceiver() {
        receiver = new ActionReceiver(context, new BrisaniaFishLoginReceiver(this));
    }

    /**
     * Location updates start at once and run until onDestroy stops them.
     */
    private void initLocation() {
        locationHelper = new LocationHelper(context);
        locationHelper.setLocationListener(new LocationReceiverListener(this));
        locationHelper.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lanbaoofish;
    }

    @Override
    protected void initViews() {
        backButton = (TextView) findViewById(R.id.back_text);
        titleText = (TextView) findViewById(R.id.title_text);
        equipmentView = (TextView) findViewById(R.id.tip_text);
        institutionCountText = (TextView) findViewById(R.id.institution_count_text);
        rankText = (TextView) findViewById(R.id.rank_text);
        medalList = (HListView) findViewById(R.id.medal_list);

        honorLayout = (LinearLayout) findViewById(R.id.honlayout);
        visitedLayout = (LinearLayout) findViewById(R.id.visited_layout);
        institutionLayout = (LinearLayout) findViewById(R.id.institution_layout);

        fishingButton = (TextView) findViewById(R.id.fishing_button);
        locateButton = (ImageView) findViewById(R.id.locate_button);
        mapView = (MapView) findViewById(R.id.mapview);
    }

    @Override
    protected void initData() {
        // These zeros stay as placeholders until updateUserInfo receives real values.
        titleText.setText("智钓");
        institutionCountText.setText("0");
        rankText.setText("0");

        userId = PrefsUtils.getLong2(this.context, "uid", 0);
        // Both lists must exist before the adapter and the map helpers use them.
        institutions = new ArrayList<FishMarkerItem>();
        medals = new ArrayList<MedalEntity>();
        medalAdapter = new MedalPreviewAdapter(context, medals, imageLoader);
        medalList.setAdapter(medalAdapter);
        initMap();

        initLocation();

        initReceiver();
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(this);
        honorLayout.setOnClickListener(this);
        visitedLayout.setOnClickListener(this);
        institutionLayout.setOnClickListener(this);
        fishingButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        equipmentView.setOnClickListener(this);
    }

    /**
     * Requests the user's count, rank and medals. The reply handler receives this screen, and
     * updateUserInfo is the method that shows such data.
     */
    public void setupActivity() {
        String url = String.format("http://www.angler-app.example/api/user/fish/info?uid=%s", userId);
        RequestManager.add2(new StringRequest(url, new UserInfoResponseListener(this), new UserInfoErrorListener(this)));
    }

    @Override
    public void onClick(View view) {
        // Taps that come too fast after a previous one are dropped before any dispatch.
        if (ClickDebouncer.isRapidClick()) return;
        // Only fishing_button and locate_button leave the switch with break and reach the
        // recentering below. Every other case returns.
        switch (view.getId()) {
            case R.id.back_text:
                this.finish();
                return ;
            case R.id.fishing_button:
                if (userId != 0) {
                    openActivity(BrisaniaFishingActivity.class);
                } else {
                    // All three login redirects use request code 365.
                    openActivityForResult(BrisaniaLoginActivity.class, 365);
                }
                break;
            case R.id.visited_layout:
                if (userId != 0) {
                    openActivity(VisitedPointActivity.class);
                } else {
                    openActivityForResult(BrisaniaLoginActivity.class, 365);
                }
                return ;
            case R.id.tip_text:
                openActivity(BrisaniaEquipmentActivity.class);
                return ;
            case R.id.honlayout:
                if (userId != 0) {
                    openActivity(BrisaniaHonorActivity.class);
                } else {
                    openActivityForResult(BrisaniaLoginActivity.class, 365);
                }
                return ;
            case R.id.locate_button:
                break;
            default:
                return ;
        }

        // Recenter the map on the last saved position
        LatLng target = new LatLng(
                PrefsUtils.getFloatOrDefault(context, "latitude"),
                PrefsUtils.getFloatOrDefault(context, "longitude"));
        // The target comes from the latitude and longitude saved in preferences, not from a live
        // location fix.
        mapHelper.moveCamera(target);
    }

    /**
     * Location updates stop and the my-location layer is switched off before the MapView is
     * destroyed and set to null. After this nothing may touch mapView. The receiver is
     * unregistered last, after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        locationHelper.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;

        super.onDestroy();

        receiver.unregister();
    }

    /**
     * Baidu's MapView must be told about pause and resume along with its host.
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
