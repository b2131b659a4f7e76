/*
 * Shows a city picker: an indexed, letter-grouped list of all cities, a header list of located,
 * hot and nearby groups, a side letter bar with a floating letter overlay, and a search popup. The
 * "flag" extra picks the data path. Mode 0 posts the city list request. Mode 1 reads the newest
 * createdDate from the city_weather table and posts a weather request with it. parseCityData,
 * parseWeatherResponse, loadCitiesFromDb and filterCities are not called within this class; they
 * rebuild specialCityTypes, allCities or searchResults, and refreshHotCityList and markInitials
 * update what is shown. After initData the adapter lists are only changed in place, never
 * reassigned, so a notifyDataSetChanged call is enough to redraw.
 */
package com.brisania.fish.activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.adapter.CityAdapter;
import com.brisania.fish.adapter.CityTypeAdapter;
import com.brisania.fish.entity.City;
import com.brisania.fish.entity.CityWeatherEntity;
import com.brisania.fish.entity.SpecialCityType;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringPostRequest;
import com.brisania.fish.util.ClickDebouncer;
import com.brisania.fish.util.InputUtils;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.ListViewCanNotScroll;
import com.brisania.fish.view.ListViewWithIndex;
import com.brisania.fish.view.SideBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class CityListActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout rootLayout;
	
	private TextView backButton;
	
	TextView emptyView;
	
	private TextView searchButton;
	
	TextView searchEmptyView;
	
	private TextView titleView;
	
	private ListViewWithIndex cityListView;
	
	private SideBar sideBar;
		
	private View overlayView;
	
	private View headerView;
	
	private ListViewCanNotScroll hotCityListView;
	
	private TextView floatingLetterView;
	
	private View searchPopupView;
	
	private RelativeLayout cancelLayout;
		
	private EditText searchEditText;
	
	private TextView cancelButton;
	
	private ListView searchResultListView;
	
	/**
	 * 定位、热门、附近城市分组
	 */
	private List<SpecialCityType> specialCityTypes;
	
	private CityTypeAdapter specialCityAdapter;
	
	CityAdapter cityAdapter;
	
	/**
	 * 所有地区列表
	 */
	List<City> allCities;
	
	CityAdapter searchAdapter;
	
	List<City> searchResults;
	
	private WindowManager windowManager;

	/**
	 * 0 requests the city list, 1 requests weather data; any other value fetches nothing.
	 */
	private int listMode;
	
	/**
	 * Newest createdDate read from city_weather, sent as the time parameter. It stays 0 when the
	 * query fails or returns no row on first load.
	 */
	private long maxCreatedDate;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_city_list;
	}
	
	@Override
	protected void initViews() {
			
		// Needed because the floating letter overlay is attached straight to the window, not to
		// this layout.
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		
		rootLayout = (RelativeLayout) findViewById(R.id.cityLayout);
		backButton = (TextView) findViewById(R.id.cancelTextView);
		emptyView = (TextView) findViewById(R.id.emptyView);
		searchButton = (TextView) findViewById(R.id.searchTextView);
		titleView = (TextView) findViewById(R.id.titleTextView);
		cityListView = (ListViewWithIndex) findViewById(R.id.cityListView);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		overlayView = findViewById(R.id.dialog);
		
		// 热门城市，定位城市
		headerView = LayoutInflater.from(context).inflate(R.layout.header_city, null);
		hotCityListView = (ListViewCanNotScroll) headerView.findViewById(R.id.hotList);
		
		// 字母提示弹窗
		floatingLetterView = (TextView) LayoutInflater.from(context)
				.inflate(R.layout.popup_letter, null);
		
		// 搜索弹窗
		searchPopupView = getLayoutInflater().inflate(R.layout.popup_city_search, null);
		cancelLayout = (RelativeLayout) searchPopupView.findViewById(R.id.cancelLayout);
		searchEditText = (EditText) searchPopupView.findViewById(R.id.popupSearchEditText);
		cancelButton = (TextView) searchPopupView.findViewById(R.id.cancelTextView2);
		searchResultListView = (ListView) searchPopupView.findViewById(R.id.searchListView);
		searchEmptyView = (TextView) searchPopupView.findViewById(R.id.emptyView);
	}
	
	@Override
	protected void initData() {
		
		// 设置标题
		titleView.setText("选择城市");
		searchEditText.setHint("搜索");
		
		// 获取模式，0：获取城市列表；1：获取城市天气
		listMode = getIntent().getIntExtra("flag", 0);
		
		// 定位、热门、附近城市
		specialCityTypes = new ArrayList<SpecialCityType>();
		specialCityAdapter = new CityTypeAdapter(context, specialCityTypes);
		hotCityListView.setAdapter(specialCityAdapter);
		
		// 无数据页
		cityListView.setEmptyView(emptyView);
		
		// ListView悬浮设置
		cityListView.setmHeaderViewVisible(true);
		cityListView.setPinnedHeaderView(context, R.layout.section_city, R.id.header_text);
		// 显示弹窗文字
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, 
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE 
				| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, 
				PixelFormat.TRANSLUCENT);
		
		// 添加字母提示点
		windowManager.addView(floatingLetterView, params);	
		sideBar.setTextView(floatingLetterView);
		
		// 设置sideBar
		sideBar.setListView(cityListView, overlayView);
		
		// 添加头部
		cityListView.addHeaderView(headerView);
		
		// 所有城市列表及适配器
		allCities = new ArrayList<City>();
		cityAdapter = new CityAdapter(context, allCities);
		cityListView.setAdapter(cityAdapter);
							
		// 搜索列表及适配器
		searchResults = new ArrayList<City>();
		searchAdapter = new CityAdapter(context, searchResults);
		searchResultListView.setAdapter(searchAdapter);
		
		// 数据获取
		switch (listMode) {
		case 0:
			setupActivity();
			break;
		case 1:
			loadLastUpdateTime();
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void bindListeners() {
		
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		cancelLayout.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		// ListView点击事件
		cityListView.setOnItemClickListener(new CityListHeaderItemClickListener(this));
		searchResultListView.setOnItemClickListener(new CityListItemClickListener(this));
		
		searchEditText.addTextChangedListener(new CitySearchWatcher(this));

	}
		
	@Override
	public void finish() {
		// Undoes the addView from initData before the activity goes away. The keyboard and popup
		// are closed first so they do not stay on screen.
		windowManager.removeView(floatingLetterView);
		
		InputUtils.hideKeyboard(context, searchEditText);
		dismissPopWindow();
		super.finish();
	}
	
	@Override
	public void onClick(View v) {
		
		// Rapid repeat taps are dropped, so a double tap cannot open the popup twice or finish
		// twice.
		if (ClickDebouncer.isRapidClick())
			return;
		
		switch (v.getId()) {
		case R.id.cancelTextView:
			finish();
			break;
		case R.id.searchTextView:
			
			showCenterPopWindow(searchPopupView, rootLayout);
			// 打开键盘
			InputUtils.toggleKeyboard(context);
			
			break;
		// Tapping the area outside the popup and tapping the cancel text both close the keyboard
		// and the popup.
		case R.id.cancelLayout:
		case R.id.cancelTextView2:
			InputUtils.hideKeyboard(context, searchEditText);
			dismissPopWindow();
			break;
			
		}
		
	}
	
	/**
	 * 匹配用户输入的信息
	 * @param keywords
	 */
	void filterCities(String keywords) {
		
		List<City> finds = new ArrayList<City>();
		// 遍历所有城市
		if (keywords.length() > 0) {
			
			for (City city : allCities) {
				
				if (city.getFirstSpell().contains(keywords.toUpperCase())
						|| city.getRegionName().contains(keywords))
					finds.add(city);
				
			}
		
		}
		
		showSearchResults(finds);
		
	}
	
	/**
	 * 添加到ListView
	 * @param results
	 */
	private void showSearchResults(List<City> results) {
			
		if (results.size() > 0) {
			
			searchEmptyView.setVisibility(View.GONE);
			// Matches are appended to searchResults, and initials are then recomputed over the
			// whole list.
			searchResults.addAll(results);
			markInitials(searchResults);
			
		} else {
			searchEmptyView.setVisibility(View.VISIBLE);
		}
		
		searchAdapter.notifyDataSetChanged();
	
	}
	
	/**
	 * 填充内容
	 * @param content
	 * @throws JSONException 
	 */
	void parseCityData(String content) throws JSONException, IOException {
		
		// 确认合法性
		JSONObject obj = new JSONObject(content);
		
		specialCityTypes.clear();
		
		// 定位城市
		SpecialCityType locationCityType = new SpecialCityType();
		locationCityType.setTypeName("定位城市");
		
		List<City> locationCity = new ArrayList<City>();
		// The located city comes from stored preferences, not from the response. When no city is
		// stored, it falls back to the default label.
		City city = new City();
		city.setRegionName(
				PrefsUtils.getString2(context, 
						"city", "未定位"));
		city.setLat(PrefsUtils.getFloatOrDefault(context, "latitude"));
		city.setLng(PrefsUtils.getFloatOrDefault(context, "longitude"));
		locationCity.add(city);
		locationCityType.setCities(locationCity);
		
		specialCityTypes.add(locationCityType);
		
		// 热门城市
		ObjectMapper mapper = new ObjectMapper();
		List<City> hotCities = null;
		
		// Unknown JSON properties are skipped, so extra server fields do not make the parse fail.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
        hotCities = mapper.readValue(obj.optString("hotCity"), 
				new CityListTypeToken(this));
	

		// The hot and nearby groups are added only when non-empty, so the group order is located,
		// then hot, then nearby, with gaps dropped.
		if (null != hotCities && hotCities.size() > 0) {
			
			SpecialCityType hotCityType = new SpecialCityType();
			hotCityType.setTypeName("热门城市");
			hotCityType.setCities(hotCities);
			
			specialCityTypes.add(hotCityType);
		}
		
		// 附近城市
		List<City> nearCities = null;
		
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
	    nearCities = mapper.readValue(obj.optString("nearCity"), 
				new NearCityTypeRef(this));
		
		if (null != nearCities && nearCities.size() > 0) {
			
			SpecialCityType nearCityType = new SpecialCityType();
			nearCityType.setTypeName("附近城市");
			nearCityType.setCities(nearCities);
			
			specialCityTypes.add(nearCityType);
		}

		// 所有城市
		JSONObject resultObj = obj.getJSONObject("page");
		
		List<City> alls = null;
		
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
        alls = mapper.readValue(resultObj.optString("result"), 
				new CityResultTypeRef(this));
	
		
		// A null result keeps the previous cities. This method neither marks initials nor notifies
		// any adapter.
		if (null != alls) {
			allCities.clear();
			allCities.addAll(alls);
		}

	}

	void markInitials(List<City> alls) {

		// Example: firstSpell values "BEIJING", "BAODING", "CHANGSHA" give initials B, B, C. The
		// flag is set on entries 0 and 2 only, so each letter's header appears once. The flag is
		// only ever set true here, never cleared.
		if (alls.size() > 0) {
			// 第一行初始信息为可见
			alls.get(0).setIsRegionNameInitialShow(true);
			// Each firstSpell must be non-empty, because substring(0, 1) throws on an empty
			// string.
			alls.get(0).setRegionNameInitial(alls.get(0).getFirstSpell().substring(0, 1));
			
			for (int i = 0; i < alls.size() - 1; i++) {
				
				City lastCity = alls.get(i);
				City currentCity = alls.get(i + 1);
				
				currentCity.setRegionNameInitial(currentCity.getFirstSpell().substring(0, 1));
				
				String lastInitial = lastCity.getRegionNameInitial();
				String currentInitial = currentCity.getRegionNameInitial(); 
				
				// 如果字母不相同显示字母
				if (!lastInitial.equalsIgnoreCase(currentInitial)) {
					currentCity.setIsRegionNameInitialShow(true);
				}
				
			}
		}

	}

	final void parseWeatherResponse(String content)
			throws JSONException, DbException, IOException {

		// 确认合法性
		JSONObject obj = new JSONObject(content);
		
		// 设置常数
		final String TXT_HOT = "热门城市/港口";
		final String TXT_NEAR = "附近城市/港口";
		
		specialCityTypes.clear();
		
		// 定位城市
		SpecialCityType locationCityType = new SpecialCityType();
		locationCityType.setTypeName("定位城市");
		
		List<City> locationCity = new ArrayList<City>();
		City city = new City();
		// Unlike parseCityData, a trailing 市 is stripped from the stored name here.
		city.setRegionName(getLocatedCityName());
		city.setLat(PrefsUtils.getFloatOrDefault(context, "latitude"));
		city.setLng(PrefsUtils.getFloatOrDefault(context, "longitude"));
		locationCity.add(city);
		locationCityType.setCities(locationCity);
		
		specialCityTypes.add(locationCityType);
		
		// 热门城市
		ObjectMapper mapper = new ObjectMapper();
		List<CityWeatherEntity> cityWeatherEntities = null;
		
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
        cityWeatherEntities = mapper.readValue(obj.optString("hotCity"), 
				new CityWeatherListTypeOne(this));
	

		if (null != cityWeatherEntities && cityWeatherEntities.size() > 0) {
			
			SpecialCityType hotCityType = new SpecialCityType();
			hotCityType.setTypeName(TXT_HOT);
			
			List<City> cities = new ArrayList<City>();
			
			for (CityWeatherEntity cityWeatherEntity : cityWeatherEntities) {
				// Only the Chinese district name is copied. Hot and nearby entries here carry no
				// coordinates or firstSpell.
				city = new City();
				city.setRegionName(cityWeatherEntity.getDistrictZh());
				cities.add(city);
			}
			
			hotCityType.setCities(cities);
			
			specialCityTypes.add(hotCityType);
		}
		
		// 附近城市
		List<CityWeatherEntity> nearCityWeatherEntities = null;
		
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
		nearCityWeatherEntities = mapper.readValue(obj.optString("nearCity"), 
				new CityWeatherListTypeTwo(this));
		
		if (null != nearCityWeatherEntities && nearCityWeatherEntities.size() > 0) {
			
			SpecialCityType nearCityType = new SpecialCityType();
			nearCityType.setTypeName(TXT_NEAR);
			
			List<City> cities = new ArrayList<City>();
			
			for (CityWeatherEntity cityWeatherEntity : nearCityWeatherEntities) {
				city = new City();
				city.setRegionName(cityWeatherEntity.getDistrictZh());
				cities.add(city);
			}
			
			nearCityType.setCities(cities);
			
			specialCityTypes.add(nearCityType);
		}

		// 数据库
		List<CityWeatherEntity> createOrUpdateCityWeatherEntities = null;
		
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
		createOrUpdateCityWeatherEntities = mapper.readValue(obj.optString("result"), 
				new CityWeatherListTypeThree(this));
		
		
		if (null != createOrUpdateCityWeatherEntities && createOrUpdateCityWeatherEntities.size() > 0) {
			// 需要刷新时先清空表
			boolean isRefresh =  obj.optBoolean("refresh", false);
			if (isRefresh) {
				BrisaniaApplication.getDb().dropTable(CityWeatherEntity.class);			
			}
			BrisaniaApplication.getDb().save(createOrUpdateCityWeatherEntities);
		}

	}
	
	private void setupActivity() {
	
		// isShow is true, page 1 and size -1 (unpaged per the inline notes), along with the stored
		// coordinates.
		String url = String.format(
				"http://www.angler-app.example/api/region/city/list?isShow=%s&p=%s&s=%s&lat=%s&lng=%s", 
				true,
				1, // 第一页
				-1, // 不分页
				PrefsUtils.getFloatOrDefault(context, "latitude"),
				PrefsUtils.getFloatOrDefault(context, "longitude"));
		
		StringPostRequest listRequest = new StringPostRequest(
				url, 
				new CityListResponseListener(this), 
				new CityListErrorListener(this));
		
		// The tag names the request within RequestManager.
		listRequest.setTag("getCities");
		RequestManager.add2(listRequest);
		
	}

	final void refreshHotCityList() {
		
		// After any parse the located group is always present, so the header is hidden only before
		// the first parse.
		if (specialCityTypes.size() > 0) {
			hotCityListView.setVisibility(View.VISIBLE);
			specialCityAdapter.notifyDataSetChanged();
		} else {
			hotCityListView.setVisibility(View.GONE);
		}

	}
	
	private void loadLastUpdateTime() {

		try {
			
			// Asks SQLite for the single aggregate column, which is then read back by its literal
			// expression name.
			Cursor cursor = BrisaniaApplication.getDb().execQuery(
					"select max(createdDate) from city_weather");
			
			if (cursor.moveToNext()) {
				
				maxCreatedDate = 
						cursor.getLong(cursor.getColumnIndexOrThrow("max(createdDate)"));
				
			}
			
			cursor.close();

		} catch (Exception e) {
			// Any failure, including a missing table, resets the time to 0, so the request below
			// still runs.
			maxCreatedDate = 0L;
			e.printStackTrace();
		}
		
		// 更新数据库
		requestWeathers();
		
	}
	
	private void requestWeathers() {
		
		String url = String.format(
				"http://www.angler-app.example/api/weather/city?time=%s&lat=%s&lng=%s", 
				maxCreatedDate,
				PrefsUtils.getFloatOrDefault(context, "latitude"),
				PrefsUtils.getFloatOrDefault(context, "longitude"));
		
		StringPostRequest cityWeatherRequest = new StringPostRequest(
				url, 
				new WeatherSuccessListener(this), 
				new CityListErrorListener2(this));
		
		cityWeatherRequest.setTag("getCitiesWeathers");
		RequestManager.add2(cityWeatherRequest);
		
	}
	
	private String getLocatedCityName() {

		String cityName = PrefsUtils.getString2(context,
				"city", "未定位");

		// 去除结尾的"市"字
		if (cityName.endsWith("市")) {
			cityName = cityName.substring(0, cityName.length() - 1);
		}
		return cityName;
	}
	
	/**
	 * 从数据库加载所有城市
	 */
	final void loadCitiesFromDb() {
		
		// The header is refreshed first, from whatever specialCityTypes currently holds.
		refreshHotCityList();
		allCities.clear();
		
		List<CityWeatherEntity> cities;
		try {
			// Cities are sorted ascending by firstSpell (desc = false), which markInitials relies
			// on so that equal initials sit next to each other.
			cities = BrisaniaApplication
					.getDb()
					.selector(CityWeatherEntity.class)
					.orderBy("firstSpell", false)
					.findAll();
		} catch (DbException e) {
			e.printStackTrace();
			// A database error is treated as an empty result, which leaves the list empty and
			// shows the empty view.
			cities = null;
		}
		
		for (CityWeatherEntity entity : null == cities ? new ArrayList<CityWeatherEntity>() : cities) {
			City cityObj = new City();
			cityObj.setIsShow(true);
			cityObj.setFirstSpell(entity.getFirstSpell());
			cityObj.setRegionName(entity.getDistrictZh());
			
			allCities.add(cityObj);
		}
		
		markInitials(allCities);
		cityAdapter.notifyDataSetChanged();

	}

}
