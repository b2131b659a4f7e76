/*
 * Map screen that shows fishing spots as clustered markers and lets the user search for them by
 * name. initData wires MapHelper's cluster manager and the map-loaded callback to small listener
 * classes. loadFishPoints asks for the spots around the current map centre, and showFishPoints
 * turns the answer into markers and then disables the load button. search sends the typed name
 * along with the stored city. The shared searchResults list feeds the result ListView, whether it
 * is filled by a search or by showDetailList for a tapped cluster.
 */
package com.brisania.fish.temp;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.brisania.fish.R;
import com.brisania.fish.activity.BaseActivity;
import com.brisania.fish.adapter.FishPointAdapter;
import com.brisania.fish.entity.FishMarkerItem;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.entity.FishPointPageResponse;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.CityNameEncoder;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.MapHelper;
import com.brisania.fish.util.PrefsUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The spot map: the spots around the map's centre as clustered markers (loaded once the map is
 * up, then on the load button), and a search box that lists the spots whose name matches as you
 * type.
 */
public class TempFishPositionActivity extends BaseActivity {

    private TextView backView;
    private EditText searchEdit;
    private MapView mapView;
    TextView loadButton;
    private ListView resultList;
    View noResultView;

    MapHelper mapHelper;
    /**
     * One list is shared with the result adapter: it is cleared and refilled in place and then
     * notifyDataSetChanged is called, so the adapter never needs replacing.
     */
    List<FishPointEntity> searchResults;
    FishPointAdapter searchAdapter;
    boolean skipButtonReset;
    boolean loadOnNextStatusChange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temp_fish_position;
    }

    @Override
    protected void initViews() {
        backView = (TextView) findViewById(R.id.back_view);
        searchEdit = (EditText) findViewById(R.id.search_edittext);
        mapView = (MapView) findViewById(R.id.mp_map);
        loadButton = (TextView) findViewById(R.id.tv_load);
        resultList = (ListView) findViewById(R.id.lv_search_result);
        noResultView = findViewById(R.id.tv_empty_view);
    }

    @Override
    protected void initData() {
        mapHelper = new MapHelper(context, mapView, null);
        mapHelper.getClusterManager().setOnClusterClickListener(new ClusterClickListener(this));
        mapHelper.getClusterManager().setOnClusterItemClickListener(new ClusterItemClickListener(this));
        mapHelper.getClusterManager().setOnMapStatusChangeListener(new MapStatusChangeListener(this));
        mapHelper.getMap().setOnMapLoadedCallback(new MapLoadedListener(this));

        searchResults = new ArrayList<>();
        searchAdapter = new FishPointAdapter(context, searchResults, true);
        resultList.setAdapter(searchAdapter);
    }

    @Override
    protected void bindListeners() {
        // The back and load buttons both go through this activity's onClick.
        backView.setOnClickListener(this);
        loadButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        resultList.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // The map moves to the chosen spot and loads the spots around it once there.
                FishPointEntity point = searchResults.get(position);
                // Emptying the results leaves the list with no rows while the map moves.
                searchResults.clear();
                searchAdapter.notifyDataSetChanged();
                // The flag is set before moveCamera, so it is already true when the move's status
                // change arrives.
                loadOnNextStatusChange = true;
                mapHelper.moveCamera(new LatLng(point.getLat(), point.getLng()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One debounce check covers both buttons, so a rapid second tap neither finishes the
        // screen twice nor sends a second load request.
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.tv_load:
                loadFishPoints();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the spots around the map's centre and shows them as the map's markers.
     */
    final void loadFishPoints() {
        // The request is centred on the map's current target, not on the user's location, so it
        // follows wherever the map has been panned.
        LatLng center = mapHelper.getMap().getMapStatus().target;
        // %s writes each double in its plain string form, for example 30.25 and 120.5.
        String url = String.format("http://www.lakeside.example/api/institution/around/list?lat=%s&lng=%s&p=1&s=50",
                center.latitude, center.longitude);
        RequestManager.add2(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showFishPoints(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error only a toast is shown; the markers and the load button stay
                // as they were.
                ToastUtil.showInfoToast(context, "加载钓点失败，请检查网络");
            }
        }));
    }

    final void showFishPoints(String response) {
        try {
            // Any parse failure is caught below and leaves the markers and the button unchanged.
            FishPointPageResponse page = new ObjectMapper().readValue(response, FishPointPageResponse.class);
            List<FishMarkerItem> items = new ArrayList<>();
            // A missing page or result list gives an empty marker list, which is still passed to
            // setItems.
            if (page.getPage() != null && page.getPage().getResult() != null) {
                // One descriptor is shared by every marker from this load.
                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_icon_8);
                for (FishPointEntity point : page.getPage().getResult()) {
                    FishMarkerItem item = new FishMarkerItem(new LatLng(point.getLat(), point.getLng()), icon);
                    item.setTag(point);
                    items.add(item);
                }
            }
            mapHelper.setItems(items);
            // The label changes and the button is disabled only after a successful parse.
            loadButton.setText("已加载屏幕内的钓点");
            loadButton.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the spots of the stored city whose name matches; PositionResponseListener shows them.
     */
    final void search(String name) {
        // The stored city, empty when none is saved, and the typed name are both URL-encoded as
        // UTF-8; for example, a space in a name becomes a plus sign.
        String url = String.format("http://www.lakeside.example/api/institution/search/name?p=1&s=-1&city=%s&name=%s",
                CityNameEncoder.encode(PrefsUtils.getString2(context, "city", "")), CityNameEncoder.encode(name));
        StringRequest request = new StringRequest(url, new PositionResponseListener(this),
                new SearchErrorListener(this));
        // The tag lets the request queue cancel outstanding searches by that name.
        request.setTag("searchPosition");
        RequestManager.add2(request);
    }

    /**
     * The tapped spot's name and address over its marker.
     */
    final void showDetail(FishPointEntity point, LatLng latLng) {
        // A plain white TextView with the name and the address on two lines serves as the window's
        // content.
        TextView info = new TextView(context);
        info.setBackgroundColor(getResources().getColor(R.color.white));
        info.setText(point.getName() + "\n" + point.getAddress());
        // The last argument is the window's vertical pixel offset from the marker's point.
        mapHelper.getMap().showInfoWindow(new InfoWindow(info, latLng, -53));
    }

    /**
     * The spots of a tapped cluster go to the result list.
     */
    final void showDetailList(List<FishPointEntity> points, LatLng latLng) {
        // The tapped cluster's spots replace the results in place, and the empty view is hidden
        // before the adapter is notified.
        searchResults.clear();
        searchResults.addAll(points);
        noResultView.setVisibility(View.GONE);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The Baidu MapView has to be told of the destroy directly; this happens before
        // super.onDestroy.
        mapView.onDestroy();
        super.onDestroy();
    }
}
