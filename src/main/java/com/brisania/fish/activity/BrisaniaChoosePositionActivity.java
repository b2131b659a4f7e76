/*
 * Screen for choosing a fishing spot, or choosing to show only the city or no location. The int
 * extra flag sets the start state: 0, also the default, puts the passed spot first and marks it
 * selected; -1 checks the city row; -2 checks the no-location row. initData requests the first
 * page of spots near the saved coordinates. Tapping the search box opens a popup with its own
 * list, filled by name searches within a city. Listener objects given this activity handle the
 * network replies; appendPoints adds a page of nearby spots and showSearchResults replaces the
 * search list.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.adapter.FishPointAdapter;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.InputUtils;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：选择位置界面
 */
public class BrisaniaChoosePositionActivity extends BaseActivity {

    private TextView backView;
    private TextView titleView;
    private EditText searchEditText;
    PtrListView pointListView;
    ImageView noLocationCheck;
    ImageView cityCheck;
    TextView emptyView;
    private RelativeLayout popupBackground;
    private EditText popupSearchEditText;
    private TextView popupCancelView;
    private ListView popupListView;
    /**
     * Backs nearbyAdapter; when flag is 0 the selected spot sits at index 0 before any page is
     * added.
     */
    List<FishPointEntity> nearbyPoints;
    List<FishPointEntity> searchResults;
    private FishPointAdapter nearbyAdapter;
    FishPointAdapter searchAdapter;
    /**
     * Page number sent as p in the nearby request; it starts at 1.
     */
    int page = 1;
    int searchPage = 1;
    boolean isLoading = false;
    private View searchPopupView;
    private RelativeLayout noLocationLayout;
    private RelativeLayout cityLayout;
    private TextView cityText;
    private FishPointEntity selectedPoint;
    /**
     * Start mode read from the intent: 0 passes a selected spot, -1 means city only, -2 means no
     * location.
     */
    private int flag;
    private int pageSize = 10;
    boolean isSearching = false;

    /**
     * Both values are URL-encoded as UTF-8 before going into the query. The page parameter is
     * fixed at 1 and the request is tagged searchPosition.
     */
    void searchPoints(String cityName, String name) {
        String encodeCityName = null;
        String encodeName = null;
        try {
            encodeCityName = URLEncoder.encode(cityName, "UTF-8");
            encodeName = URLEncoder.encode(name, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String format = "http://www.lakeside.example/api/institution/search/name?"
                + "p=1&s=-1&city=%s&name=%s";
        String url = String.format(format, encodeCityName, encodeName);

        StringRequest stringRequest =
                new StringRequest(url,
                        new NearbyPositionResponseListener(this),
                        new NearbyPositionErrorListener(this));
        stringRequest.setTag("searchPosition");
        RequestManager.add2(stringRequest);
    }

    /**
     * A null list is ignored. When flag is 0, any incoming spot with the same id as the selected
     * one is removed through the iterator, so the selected spot already at the head is not listed
     * twice. The remaining spots are appended and the list is refreshed.
     */
    void appendPoints(List<FishPointEntity> data) {
        if (data != null) {

            // remove the selected one, if it exists!
            if (flag == 0) {
                Iterator<FishPointEntity> iter = data.iterator();

                while (iter.hasNext()) {
                    FishPointEntity e = iter.next();
                    if (e.getId() == selectedPoint.getId()) {
                        iter.remove();
                    }
                }
            }
            nearbyPoints.addAll(data);
            nearbyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A non-empty list replaces the old results and hides the empty view. A null or empty list
     * keeps the old results but shows the empty view.
     */
    final void showSearchResults(List<FishPointEntity> data) {
        if (data != null && data.size() > 0) {
            searchResults.clear();
            searchResults.addAll(data);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Requests page page, with pageSize 10 entries, around the latitude and longitude floats saved
     * in preferences; with page 1 this asks for the first ten spots.
     */
    final void setupActivity() {
        String urlFormat = "http://www.lakeside.example/api/institution/around/list?lat=%s&lng=%s&p=%s&s=%s";
        String url = String.format(urlFormat,
                PrefsUtils.getFloatOrDefault(context, "latitude"),
                PrefsUtils.getFloatOrDefault(context, "longitude"),
                page,
                pageSize);
        RequestManager.add2(new StringRequest(url,
                new PositionPageResponseListener(this),
                new PositionPageErrorListener(this)));
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_choose_position;
    }

    @Override protected void initViews() {
        backView = (TextView) findViewById(R.id.back_view);
        titleView = (TextView) findViewById(R.id.title_view);
        searchEditText = (EditText) findViewById(R.id.search_edittext);
        pointListView = (PtrListView) findViewById(R.id.lv_content);

        // The header rows hold the no-location and city choices and their check marks.
        View headerView = getLayoutInflater().inflate(R.layout.list_item_location_header, null);
        noLocationLayout = (RelativeLayout) headerView.findViewById(R.id.rl_no_location);
        noLocationCheck = (ImageView) headerView.findViewById(R.id.iv_no_location);
        cityLayout = (RelativeLayout) headerView.findViewById(R.id.rl_city);
        cityText = (TextView) headerView.findViewById(R.id.tv_city);
        cityCheck = (ImageView) headerView.findViewById(R.id.iv_city);

        // The search popup's view is inflated once and reused by every showCenterPopWindow call.
        searchPopupView = getLayoutInflater().inflate(R.layout.popup_position_search, null);
        popupBackground = (RelativeLayout) searchPopupView.findViewById(R.id.rl_search);
        popupSearchEditText = (EditText) searchPopupView.findViewById(R.id.et_popup_search);
        popupCancelView = (TextView) searchPopupView.findViewById(R.id.cancel_view);
        popupListView = (ListView) searchPopupView.findViewById(R.id.lv_search_result);
        emptyView = (TextView) searchPopupView.findViewById(R.id.tv_empty_view);
    }

    @Override protected void initData() {
        // With no saved city, a location lookup starts; the city label set just below may still be
        // empty at this point.
        if (TextUtils.isEmpty(PrefsUtils.getString2(context, "city", ""))) {
            BrisaniaApplication.initLocation();
        }
        titleView.setText("选择钓点");

        InputUtils.decorateEditText(this, searchEditText, 20);
        InputUtils.decorateEditText(this, popupSearchEditText, 20);

        cityText.setText(PrefsUtils.getString2(context, "city", ""));

        nearbyPoints = new ArrayList<>();
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        // getIntExtra defaults to 0, so a caller that passes no flag must still supply a
        // FishPointEntity under entity.
        if (flag == 0) {
            selectedPoint = (FishPointEntity) intent.getSerializableExtra("entity");
            selectedPoint.setIsSelected(true);
            nearbyPoints.add(selectedPoint);
        } else if (flag == -1) {
            cityCheck.setVisibility(View.VISIBLE);
        } else if (flag == -2) {
            noLocationCheck.setVisibility(View.VISIBLE);
        }
        nearbyAdapter = new FishPointAdapter(context, nearbyPoints, false);
        pointListView.getLVContent().setAdapter(nearbyAdapter);

        // Search results have their own list and adapter, shown in the popup.
        searchResults = new ArrayList<>();
        searchAdapter = new FishPointAdapter(context, searchResults, false);
        popupListView.setAdapter(searchAdapter);

        // The loading dialog is shown before the first nearby request goes out.
        showLoadingProgressDialog();
        setupActivity();
    }

    @Override protected void bindListeners() {
        backView.setOnClickListener(this);
        searchEditText.setOnClickListener(this);

        noLocationLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);

        popupBackground.setOnClickListener(this);
        popupCancelView.setOnClickListener(this);

        pointListView.setOnRefreshListener(new PanelActionListener(this));
        pointListView.getLVContent()
                .setOnItemClickListener(new ChooseItemClickListener(this));

        popupListView.setOnItemClickListener(new ChooseSearchItemClickListener(this));

        // Typing in the popup box is handled by PositionSearchWatcher.
        popupSearchEditText.addTextChangedListener(new PositionSearchWatcher(this));
    }

    /**
     * Hides the keyboard and closes the popup before the base finish runs.
     */
    @Override public void finish() {
        InputUtils.hideKeyboard(context, popupSearchEditText);
        dismissPopWindow();
        super.finish();
    }

    @Override public void onClick(View v) {
        if (ClickDebouncer.isRapidClick()) return;
        switch (v.getId()) {
        case R.id.back_view:
            finish();
            break;
        case R.id.search_edittext:
            // The popup is centered over rl_content and the keyboard is toggled for typing.
            showCenterPopWindow(searchPopupView, findViewById(R.id.rl_content));
            InputUtils.toggleKeyboard(context);
            break;
        case R.id.cancel_view:
            dismissPopWindow();
            break;
        // Returns flag -2, the same value that checks this row when the screen opens again.
        case R.id.rl_no_location:
            noLocationCheck.setVisibility(View.VISIBLE);
            cityCheck.setVisibility(View.INVISIBLE);
            Intent intent0 = new Intent();
            intent0.putExtra("location", "不显示所在位置");
            intent0.putExtra("flag", -2);
            setResult(RESULT_OK, intent0);
            finish();
            break;
        // Returns the saved city name with flag -1, the value that checks the city row on the next
        // start.
        case R.id.rl_city:
            noLocationCheck.setVisibility(View.INVISIBLE);
            cityCheck.setVisibility(View.VISIBLE);
            Intent intent1 = new Intent();
            intent1.putExtra("location",
                    PrefsUtils.getString2(context, "city", ""));
            intent1.putExtra("flag", -1);
            setResult(RESULT_OK, intent1);
            finish();
            break;
        // A tap on the popup's background closes it, as the cancel button does.
        case R.id.rl_search:
            dismissPopWindow();
            break;
        }
    }
}
