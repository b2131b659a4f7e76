/*
 * Loads and shows the weather page for one city. initData wires the lists and adapters, then
 * resolveCityAndLoad picks a city: the one chosen in the city picker, or else the saved "city"
 * preference. It looks up that city's ids in the local CityWeatherEntity table and requests the
 * forecast with the stored user id and coordinates, or opens the city picker when no usable city
 * or id is found. parseWeather fills the current conditions, the daily forecast and the harbor
 * list, and bindForecast draws the selected day. City changes reach the parent as CityEvent posts,
 * and the harbor and forecast lists are shared with the tide page through their getters.
 */
package com.brisania.fish.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.activity.CityListActivity;
import com.brisania.fish.adapter.TideAdapter;
import com.brisania.fish.adapter.WeatherHourlyAdapter;
import com.brisania.fish.adapter.WeatherForecastAdapter;
import com.brisania.fish.entity.City;
import com.brisania.fish.entity.CityEvent;
import com.brisania.fish.entity.CityWeatherEntity;
import com.brisania.fish.entity.HarborEntity;
import com.brisania.fish.entity.TideInfoAllOfOneDayEntity;
import com.brisania.fish.entity.TideInfoEntity;
import com.brisania.fish.entity.WeatherCurrentEntity;
import com.brisania.fish.entity.WeatherForecastDailyEntity;
import com.brisania.fish.entity.WeatherForecastHourlyEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.notify.CityNameEncoder;
import com.brisania.fish.receiver.ActionReceiver;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;

import it.sephiroth.android.library.widget.HListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class WeatherInfoFragment extends BaseFragment {

    /**
     * Request code used when starting CityListActivity and matched again in onActivityResult.
     */
    private static final int CITY_REQUEST_CODE = 0;

    PtrListView listView;
    View headerView;

    private TextView tempText;
    private TextView windText;
    private TextView conditionText;
    private ImageView iconView;
    private RelativeLayout currentLayout;
    private RatingBar fishIndexBar;

    private ImageView phaseIcon;
    private TextView phaseNameText;
    private TextView tideNameText;
    private HListView hourlyListView;
    private RelativeLayout sunriseLayout;
    private TextView sunriseText;
    private RelativeLayout sunsetLayout;
    private TextView sunsetText;
    private RelativeLayout moonriseLayout;
    private TextView moonriseText;
    private RelativeLayout moonsetLayout;
    private TextView moonsetText;
    private HListView tideListView;

    private WeatherCurrentEntity currentWeather;
    /**
     * Filled in place and never reassigned after initData, so the forecast adapter and any holder
     * of the list returned by getForecastList see each update.
     */
    List<WeatherForecastDailyEntity> forecastList;
    private TideAdapter tideAdapter;
    private List<TideInfoEntity> tideInfoList;
    WeatherForecastAdapter forecastAdapter;
    private List<WeatherForecastHourlyEntity> hourlyList;
    private WeatherHourlyAdapter hourlyAdapter;

    private String shareTips;
    private String shareUrl;

    long userId;
    private String cityName;
    private String cityId;
    private String harborId;
    private float latitude;
    private float longitude;
    /**
     * Index into forecastList of the day drawn by bindForecast; reset to 0 for each new forecast.
     */
    int selectedDay;

    /**
     * Harbors near the city from the last response; left empty when the response lists none, which
     * keeps the tide tab closed in WeatherFragment.
     */
    private ArrayList<HarborEntity> harbors;

    private ActionReceiver cityChangeReceiver;

    /**
     * Posts the name as the first value of a CityEvent, which WeatherFragment shows in its city
     * bar.
     */
    private void postCityChange(String cityInfo) {
        CityEvent event = new CityEvent();
        event.setFirst(cityInfo);
        EventBus.getDefault().post(event);
    }

    /**
     * Parses a forecast response. "current" and "forecastDaily" are required, and getString throws
     * JSONException when either is missing. "shareTips", "shareQRCodeString" and "harbors" are
     * optional and read as empty strings when absent.
     */
    final void parseWeather(String response) throws JSONException, IOException {
        JSONObject object = new JSONObject(response);
        shareTips = object.optString("shareTips");
        shareUrl = object.optString("shareQRCodeString");

        String currentString = object.getString("current");
        ObjectMapper mapper = new ObjectMapper();
        // Unknown JSON properties are ignored, so extra fields in the response do not fail the
        // parse.
        currentWeather = mapper.configure(
                DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(currentString, WeatherCurrentEntity.class);
        if (currentWeather != null) {
            bindCurrentWeather();
        }

        String forecastString = object.getString("forecastDaily");
        mapper = new ObjectMapper();
        List<WeatherForecastDailyEntity> list = mapper.configure(
                DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(forecastString, new WeatherDailyTypeReference(this));
        // An empty or missing forecast leaves the previous forecast, selected day and header as
        // they were.
        if (list != null && list.size() > 0) {
            forecastList.clear();
            forecastList.addAll(list);
            // The selection resets to the first day before marking and binding, since the new list
            // may be shorter than the old index.
            selectedDay = 0;
            markSelectedDay();
            forecastAdapter.notifyDataSetChanged();

            bindForecast();

            if (forecastList == null || forecastList.size() == 0) {
                headerView.setVisibility(View.GONE);
            } else {
                headerView.setVisibility(View.VISIBLE);
                // The city is announced only after a forecast with at least one day has arrived.
                postCityChange(cityName);
            }
        }

        String harborString = object.optString("harbors");
        List<HarborEntity> harborList = null;
        if (!TextUtils.isEmpty(harborString)) {
            mapper = new ObjectMapper();
            harborList = mapper.configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .readValue(harborString, new WeatherHarborTypeReference(this));
        }
        // Cleared even when the response lists no harbors, so a previous city's harbors never
        // carry over. The list is changed in place, so the reference handed to the tide page
        // reflects the new contents.
        harbors.clear();
        if (harborList != null && harborList.size() > 0) {
            harbors.addAll(harborList);

        }
    }

    private void initCityReceiver() {
        cityChangeReceiver = new ActionReceiver(context,
                new WeatherLoginReceiver(this));
    }

    /**
     * Runs on every load. It fills cityName from preferences when unset and stops at the city
     * picker when the name is still empty. It then reads the coordinates saved by the location
     * listener (0 when absent), matches cityName against the districtZh column, and requests
     * weather only when a city id was found.
     */
    final void resolveCityAndLoad(){
        if (cityName == null || cityName.length() == 0) {
            cityName = loadSavedCity();
        }

        // No request is sent on this path, so the refresh and loading indicators are ended here.
        if (cityName.length() == 0) {
            listView.refreshComplete();
            hideLoading();
            openCityList();
            return;
        }

        latitude = PrefsUtils.getFloat2(context, "latitude", 0.0F);
        longitude = PrefsUtils.getFloat2(context, "longitude", 0.0F);

        try {
            CityWeatherEntity dbCity = BrisaniaApplication.getDb()
                    .selector(CityWeatherEntity.class)
                    .where("districtZh", "=", cityName).findFirst();
            // When no database row matches, cityId and harborId are cleared.
            if (dbCity != null) {
                if (dbCity.getCityId() != null && dbCity.getCityId().length() > 0) {
                    cityId = dbCity.getCityId();
                } else {
                    cityId = "";
                }

                if (TextUtils.isEmpty(dbCity.getHid())) {
                    harborId = "";
                } else {
                    harborId = dbCity.getHid();
                }
            } else {
                cityId = "";
                harborId = "";
            }
        } catch (DbException e) {
            e.printStackTrace();
            cityId = "";
            harborId = "";
            return;
        }

        // An empty harborId still lets the request go out; only a missing cityId sends the user to
        // the picker.
        if (cityId == null || cityId.length() == 0) {
            listView.refreshComplete();
            hideLoading();
            openCityList();
        } else {
            requestWeather();
        }
    }

    /**
     * Reads the saved city and drops one trailing 市, so 杭州市 becomes 杭州. The result, even when
     * empty, is posted as a CityEvent before it is returned.
     */
    private String loadSavedCity() {
        String result = PrefsUtils.getString2(context, "city", "");
        if (result.endsWith("市")) {
            result = result.substring(0, result.length() - 1);
        }

        postCityChange(result);
        return result;
    }

    /**
     * The request carries user id, coordinates, the encoded city name, cityId and harborId as
     * query values. It is tagged "getWeatherInfo", and its response and error listeners are given
     * this fragment.
     */
    private void requestWeather() {
        String url = String
                .format("http://www.app-host.example/api/weather/forecast?uid=%s&lat=%s&lng=%s&city=%s&cityId=%s&hid=%s",
                        userId, latitude, longitude,
                        CityNameEncoder.encode(cityName), cityId,
                        harborId);

        StringRequest request = new StringRequest(url,
                new WeatherResponseListener(this),
                new WeatherErrorListener(this));
        request.setTag("getWeatherInfo");
        RequestManager.add2(request);
    }

    /**
     * Clears every day's selected flag and then sets it on selectedDay; forecastList must be
     * non-empty and selectedDay in range, or get throws.
     */
    final void markSelectedDay() {
        for (WeatherForecastDailyEntity daily : forecastList) {
            daily.setSelected(false);
        }
        forecastList.get(selectedDay).setSelected(true);
    }

    private void bindCurrentWeather() {
        tempText.setText(String.format("%s°", currentWeather.getTmp()));
        windText.setText(String.format("%s%s", currentWeather.getWindDir(),
                currentWeather.getWindSc()));
        conditionText.setText(currentWeather.getCondTxt());
        imageLoader.displayImage(currentWeather.getIconUrl(), iconView,
                BrisaniaApplication.getDefaultOptions());

        // fish index is shown as a rating of at most 5
        int index = 0;
        // A positive index maps to index/20 plus 1: 1 through 19 give 1, 45 gives 3, and 80 or
        // more is capped at 5; zero or a negative index shows 0.
        if (currentWeather.getFishIndex() > 0) {
            index = currentWeather.getFishIndex() / 20 + 1;
            if (index > 5) {
                index = 5;
            }
        }

        fishIndexBar.setProgress(index);
    }

    /**
     * Draws the day at selectedDay. Each sun and moon row is hidden when its time is null or
     * empty. The hourly list is replaced, and is empty when the day has no hourly data. The
     * horizontal tide list is rebuilt from comma-separated strings.
     */
    final void bindForecast() {
        WeatherForecastDailyEntity daily = forecastList.get(selectedDay);
        if (daily.getSunrise() != null && daily.getSunrise().length() > 0) {
            sunriseLayout.setVisibility(View.VISIBLE);
            sunriseText.setText(daily.getSunrise());
        } else {
            sunriseLayout.setVisibility(View.GONE);
        }

        if (daily.getSunset() != null && daily.getSunset().length() > 0) {
            sunsetLayout.setVisibility(View.VISIBLE);
            sunsetText.setText(daily.getSunset());
        } else {
            sunsetLayout.setVisibility(View.GONE);
        }

        if (daily.getMoonrise() != null && daily.getMoonrise().length() > 0) {
            moonriseLayout.setVisibility(View.VISIBLE);
            moonriseText.setText(daily.getMoonrise());
        } else {
            moonriseLayout.setVisibility(View.GONE);
        }

        if (daily.getMoonset() != null && daily.getMoonset().length() > 0) {
            moonsetLayout.setVisibility(View.VISIBLE);
            moonsetText.setText(daily.getMoonset());
        } else {
            moonsetLayout.setVisibility(View.GONE);
        }

        imageLoader.displayImage(daily.getPhaseUrl(), phaseIcon,
                BrisaniaApplication.getBannerOptions());
        phaseNameText.setText(daily.getPhaseName());
        tideNameText.setText(daily.getTideName());

        List<WeatherForecastHourlyEntity> hourlyEntityList = daily
                .getForecastHourly();
        if (hourlyEntityList == null) {
            hourlyEntityList = new ArrayList<>();
        }
        hourlyList.clear();
        hourlyList.addAll(hourlyEntityList);
        hourlyAdapter.notifyDataSetChanged();

        TideInfoAllOfOneDayEntity tideAllInfo = daily.getTideInfo();
        tideInfoList.clear();
        if (tideAllInfo == null) {
            // without tide data the pressure readings are listed instead
            String presTimeString = daily.getPresTime();
            String[] timeArray = presTimeString.split(",");

            String presValueString = daily.getPresValue();
            String[] valueArray = presValueString.split(",");
            // Times and values are paired by position, so "06:00,12:00" with "1012,1010" gives two
            // entries; the value list must have at least as many items as the time list.
            for (int i = 0; i < timeArray.length; i++) {
                TideInfoEntity info = new TideInfoEntity();
                info.setTime(timeArray[i]);
                info.setInfo(valueArray[i]);
                tideInfoList.add(info);
            }
        } else {
            String timeString = tideAllInfo.getTideTimepoint();
            String[] timeArray = timeString.split(",");

            String nameString = tideAllInfo.getTideNames();
            String[] nameArray = nameString.split(",");

            String heightString = tideAllInfo.getTideHeight();
            String[] heightArray = heightString.split(",");
            for (int i = 0; i < timeArray.length; i++) {
                TideInfoEntity info = new TideInfoEntity();
                info.setTime(timeArray[i]);
                // Each entry's text is the tide name followed by its height and m, so names A,B
                // with heights 3.2,0.8 give A3.2m and B0.8m.
                info.setInfo(String.format("%s%sm", nameArray[i],
                        heightArray[i]));
                tideInfoList.add(info);
            }
        }

        tideAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weather_info;
    }

    @Override
    protected void bindViews() {
        listView = (PtrListView) rootView.findViewById(R.id.activity_list);
        headerView = LayoutInflater.from(context).inflate(
                R.layout.header_weather, null);

        tempText = (TextView) headerView.findViewById(R.id.weather_temp);
        windText = (TextView) headerView.findViewById(R.id.weather_wind);
        conditionText = (TextView) headerView.findViewById(R.id.weather_cond);
        iconView = (ImageView) headerView.findViewById(R.id.weather_icon);
        currentLayout = (RelativeLayout) headerView
                .findViewById(R.id.weather_current);
        fishIndexBar = (RatingBar) headerView
                .findViewById(R.id.weather_fish_index);

        phaseIcon = (ImageView) headerView.findViewById(R.id.phase_icon);
        phaseNameText = (TextView) headerView.findViewById(R.id.phase_txt);
        tideNameText = (TextView) headerView.findViewById(R.id.tide_txt);
        hourlyListView = (HListView) headerView.findViewById(R.id.weather_hourly_list);
        sunriseLayout = (RelativeLayout) headerView.findViewById(R.id.sunrise_layout);
        sunriseText = (TextView) headerView.findViewById(R.id.sunrise);
        sunsetLayout = (RelativeLayout) headerView.findViewById(R.id.sunset_layout);
        sunsetText = (TextView) headerView.findViewById(R.id.sunset);
        moonriseLayout = (RelativeLayout) headerView.findViewById(R.id.moonrise_layout);
        moonriseText = (TextView) headerView.findViewById(R.id.moonrise);
        moonsetLayout = (RelativeLayout) headerView.findViewById(R.id.moonset_layout);
        moonsetText = (TextView) headerView.findViewById(R.id.moonset);
        tideListView = (HListView) headerView.findViewById(R.id.tide_list);

    }

    @Override
    protected void initData() {
        // Shows the waiting indicator that resolveCityAndLoad ends on the paths where no city can
        // be used.
        showWaiting();
        userId = PrefsUtils.getLong2(context, "uid", 0L);
        initCityReceiver();

        harbors = new ArrayList<>();

        tideInfoList = new ArrayList<>();
        tideAdapter = new TideAdapter(context, tideInfoList);
        hourlyListView.setAdapter(tideAdapter);

        forecastList = new ArrayList<WeatherForecastDailyEntity>();
        forecastAdapter = new WeatherForecastAdapter(context, forecastList);
        tideListView.setAdapter(forecastAdapter);

        hourlyList = new ArrayList<WeatherForecastHourlyEntity>();
        hourlyAdapter = new WeatherHourlyAdapter(context, hourlyList);
        // The header is added before setAdapter, which older ListView versions require. It stays
        // hidden until a forecast is parsed.
        listView.getLVContent().addHeaderView(headerView);
        listView.getLVContent().setAdapter(hourlyAdapter);
        listView.getLVContent().setSelector(R.color.old_line_item);
        // Only pull-to-refresh is enabled on this list.
        listView.setIsLoadMoreEnable(false);
        headerView.setVisibility(View.GONE);

        resolveCityAndLoad();
    }

    @Override
    protected void bindListeners() {
        tideListView.setOnItemClickListener(new WeatherForecastItemClickListener(this));
        listView.setOnRefreshListener(new WeatherPullListener(this));
    }

    @Override
    public void onClick(View v) {

    }

    public ListView getListView() {
        return listView.getLVContent();
    }

    /**
     * Falls back to a fixed default address when the response gave no share URL.
     */
    public String getShareUrl() {
        return TextUtils.isEmpty(shareUrl) ? "http://app-host.example" : shareUrl;
    }

    public String getShareTips() {
        return TextUtils.isEmpty(shareTips) ? "识别图中二维码，下载渔吧APP" : shareTips;
    }

    public ArrayList<HarborEntity> getHarbors() {
        return harbors;
    }

    public List<WeatherForecastDailyEntity> getForecastList() {
        return forecastList;
    }

    /**
     * Opens CityListActivity with flag 1 and waits for the chosen city under CITY_REQUEST_CODE.
     */
    public void openCityList() {
        Intent intent = new Intent(context, CityListActivity.class);
        intent.putExtra("flag", 1);
        startActivityForResult(intent, CITY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case CITY_REQUEST_CODE:
                // The picked City's region name replaces cityName, so resolveCityAndLoad skips the
                // saved preference when that name is non-empty and reloads for the new city.
                if (data != null && data.hasExtra("city")) {
                    City city = (City) data.getSerializableExtra("city");
                    cityName = city.getRegionName();
                    showWaiting();
                    resolveCityAndLoad();
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the city receiver created in initData.
        cityChangeReceiver.unregister();
    }

}
