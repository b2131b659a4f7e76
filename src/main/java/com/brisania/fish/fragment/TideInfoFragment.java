/*
 * Shows tide information for one harbor: a list of the selected day's tide points, sun and moon
 * rise and set times with the moon phase, and a minute-by-minute tide-height line chart. initData
 * wires the adapters and the chart, then reloadTides selects the first weather day and
 * requestTideData fetches tide data for harborId. The response passes through loadTideData into
 * tideDays, and updateTideList matches the selected weather day against tideDays by date, fills
 * the list, and feeds the previous, selected and next day to buildTideChartData before
 * drawTideChart renders the chart. selectedIndex indexes weatherDays, so it decides both the sun
 * info and which tide day is shown. The harbor can change through onHarborChanged or through the
 * harbor picker result; both refetch when the id differs, and onHarborChanged also refetches when
 * no tide days are loaded.
 */
package com.brisania.fish.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.MarkerInfo;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.activity.HarborListActivity;
import com.brisania.fish.adapter.TideAdapter;
import com.brisania.fish.adapter.WeatherForecastAdapter;
import com.brisania.fish.entity.CityEvent;
import com.brisania.fish.entity.HarborEntity;
import com.brisania.fish.entity.TideInfoAllOfOneDayEntity;
import com.brisania.fish.entity.TideInfoEntity;
import com.brisania.fish.entity.WeatherForecastDailyEntity;
import com.brisania.fish.network.RequestManager;
import com.brisania.fish.network.StringRequest;
import com.brisania.fish.util.XAxisFormatter;
import com.brisania.fish.util.YAxisFormatter;
import com.brisania.fish.view.PtrBaseView;
import com.brisania.fish.view.TideMarkerView;

import it.sephiroth.android.library.widget.HListView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 潮汐信息碎片
 */
@SuppressLint("ValidFragment")
public class TideInfoFragment extends BaseFragment {
    PtrBaseView refreshView; // 下拉刷新
    private TextView tideName; // 大小潮名字
    private ImageView phaseImage; // 月相图片
    private TextView phaseName;// 月相名字
    private HListView tideList; // 潮汐列表
    private TideAdapter tideAdapter;
    private List<TideInfoEntity> tideEntities; // 潮汐信息
    private RelativeLayout sunriseLayout; // 日出布局
    private TextView sunriseText; // 日出时间
    private RelativeLayout sunsetLayout; // 日落布局
    private TextView sunsetText; // 日落时间
    private RelativeLayout moonriseLayout; // 月出布局
    private TextView moonriseText; // 月出时间
    private RelativeLayout moonsetLayout; // 月落布局
    private TextView moonsetText; // 月落时间
    private HListView dailyList; // 潮汐日期列表
    WeatherForecastAdapter dailyAdapter; // 日期状态适配器
    private LineChart tideChart; // 潮汐图表
    /**
     * Cleared after the first drawTideChart call, so the synthetic touch event is sent only once
     * per fragment instance.
     */
    private boolean firstLoad = true; // 是否首次绘制图表
    /**
     * Index into weatherDays; updateTideList uses that day's date to find the matching tide day,
     * so it must stay below weatherDays.size() whenever selectDay runs.
     */
    int selectedIndex; // 当前选中的潮汐天数
    /**
     * When empty or null, no request is sent; requestTideData then only ends the refresh and
     * loading state.
     */
    private String harborId; // 码头 ID
    private ArrayList<HarborEntity> harbors; // 码头
    private List<WeatherForecastDailyEntity> weatherDays; // 天气状况
    /**
     * Days from the tide response, in response order; a day can be charted only when it has a
     * neighbour on each side in this list.
     */
    private List<TideInfoAllOfOneDayEntity> tideDays; // 潮汐信息

    /**
     * harbors must be non-empty and cityZh non-null, because findHarborId reads the first harbor
     * and calls equals on cityZh for each one.
     */
    public TideInfoFragment(String cityZh, ArrayList<HarborEntity> harbors,
                            List<WeatherForecastDailyEntity> weatherDays) {
        this.harbors = harbors;
        this.weatherDays = weatherDays;
        this.harborId = findHarborId(cityZh);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tide_info;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 选择所在区县与指定城市相同的码头，没有则取第一个码头
     */
    private String findHarborId(String cityZh) {
        // Fallback when no district matches; get(0) throws on an empty list.
        String hid = harbors.get(0).getHid();
        // The loop does not stop at a match, so the last harbor whose district equals cityZh wins;
        // with harbors A, B, C where A and C match, C's id is returned.
        for (HarborEntity harbor : harbors) {
            hid = cityZh.equals(harbor.getDistrictZh()) ? harbor.getHid() : hid;
        }
        return hid;
    }

    /**
     * Turns three consecutive tide days into 1441 chart samples, one per minute from 00:00 to
     * 24:00 of the middle day, returned under the keys tideTimepoints, tideHeights and tideNames
     * as equally long lists. Each day's tideTimepoint and tideHeight strings are comma-separated
     * and matched by position, with times as HH:mm on the day of getInfoDate. ParseException or
     * NumberFormatException propagate for malformed values.
     */
    @SuppressLint("SimpleDateFormat")
    private Map<String, List<?>> buildTideChartData(List<TideInfoAllOfOneDayEntity> entities)
            throws ParseException {
        Map<String, List<?>> data = new HashMap<>();
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Used both to print the day part of getInfoDate and to parse that text back to local
        // midnight.
        SimpleDateFormat millisInputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat stringTimeFormat = new SimpleDateFormat("HH:mm");

        // 码头潮汐信息获取错误，直接跳出该方法
        if (entities == null || entities.size() != 3) {
            // Any other count, or null, yields an empty map, which updateTideList treats as no
            // chart.
            return data;
        }

        // 之前的潮汐信息
        TideInfoAllOfOneDayEntity beforeEntity = entities.get(0);
        String[] beforeTimepoint = beforeEntity.getTideTimepoint().split(",");
        String[] beforeHeight = beforeEntity.getTideHeight().split(",");
        // The height and time of the previous day's last tide point anchor the curve before the
        // middle day's first point.
        float beforeMillis = Float.valueOf(beforeHeight[beforeHeight.length - 1]);
        String beforeTime = beforeTimepoint[beforeTimepoint.length - 1];
        Long beforeTimeMillis =dateTimeFormat.parse(String.format("%s %s",
                    millisInputFormat.format(new Date(beforeEntity.getInfoDate())), beforeTime)).getTime();

        // 之后的潮汐信息
        TideInfoAllOfOneDayEntity afterEntity = entities.get(2);
        String[] afterTimepoint = afterEntity.getTideTimepoint().split(",");
        String[] afterHeight = afterEntity.getTideHeight().split(",");
        // Likewise, the next day's first point closes the curve after the middle day's last point.
        float afterMillis = Float.valueOf(afterHeight[0]);
        String afterTime = afterTimepoint[0];
        Long afterTimeMillis = dateTimeFormat.parse(String.format("%s %s",
                millisInputFormat.format(new Date(afterEntity.getInfoDate())), afterTime)).getTime();

        // 当天的潮汐详细信息
        TideInfoAllOfOneDayEntity entity = entities.get(1);
        String[] timepoint = entity.getTideTimepoint().split(",");
        String[] height = entity.getTideHeight().split(",");

        List<String> tideTimepoints = new ArrayList<>();
        List<Float> tideHeights = new ArrayList<>();
        List<String> tideNames = new ArrayList<>();

        List<Long> timeMillis = new ArrayList<>();
        List<Float> heightMillis = new ArrayList<>();

        // Each HH:mm is prefixed with the middle day's yyyy-MM-dd text and parsed to epoch millis
        // in the default time zone, giving the instants of that day's tide points.
        for (String time: timepoint) {
            timeMillis.add(dateTimeFormat.parse(String.format("%s %s",
                    millisInputFormat.format(new Date(entity.getInfoDate())), time)).getTime());
        }
        for (String h: height) {
            heightMillis.add(Float.valueOf(h));
        }

        // Skips interpolation when the day has no points or the time and height counts differ,
        // leaving all three lists empty.
        if (timeMillis.size() > 0 && timeMillis.size() == heightMillis.size()) {
            Double currentHeight = 0D;
            Long currentMills = 0L;
            // Formatting and then parsing the date truncates getInfoDate to local midnight, the
            // first sample instant.
            Long startTimeMillis = millisInputFormat.parse(millisInputFormat.format(new Date(entity.getInfoDate()))).getTime();
            // 以分钟为间隔计算当天 00:00 至 24:00 的潮高
            for (int i = 0; i < 1441; i++) {
                // The 1441 steps of one minute cover 00:00 through the next midnight inclusive, so
                // the last sample is 24:00 of the day.
                currentMills = startTimeMillis + 1 * i * 60 * 1000;

                Float startHeight = null;
                Float endHeight = null;
                Long startMillis = null;
                Long endMillis = null;
                // Picks the pair of tide points that bracket the current minute. Before the first
                // point, the previous day's last point is the start; between points, the two
                // neighbours are used; after the last point, the next day's first point is the
                // end. At most four points per day are told apart; with more, every minute from
                // the fourth point on falls into the final branch.
                if (currentMills < timeMillis.get(0)) {
                    startHeight = beforeMillis;
                    endHeight = heightMillis.get(0);
                    startMillis = beforeTimeMillis;
                    endMillis = timeMillis.get(0);
                } else if (timeMillis.size() == 1) {
                    startHeight = heightMillis.get(0);
                    endHeight = afterMillis;
                    startMillis = timeMillis.get(0);
                    endMillis = afterTimeMillis;
                } else if (timeMillis.size() > 1 && currentMills < timeMillis.get(1)) {
                    startHeight = heightMillis.get(0);
                    endHeight = heightMillis.get(1);
                    startMillis = timeMillis.get(0);
                    endMillis = timeMillis.get(1);
                } else if (timeMillis.size() == 2) {
                    startHeight = heightMillis.get(1);
                    endHeight = afterMillis;
                    startMillis = timeMillis.get(1);
                    endMillis = afterTimeMillis;
                } else if (timeMillis.size() > 2) {
                    if (currentMills < timeMillis.get(2)) {
                        startHeight = heightMillis.get(1);
                        endHeight = heightMillis.get(2);
                        startMillis = timeMillis.get(1);
                        endMillis = timeMillis.get(2);
                    } else if (timeMillis.size() == 3) {
                        startHeight = heightMillis.get(2);
                        endHeight = afterMillis;
                        startMillis = timeMillis.get(2);
                        endMillis = afterTimeMillis;
                    } else if (currentMills < timeMillis.get(3)) {
                        startHeight = heightMillis.get(2);
                        endHeight = heightMillis.get(3);
                        startMillis = timeMillis.get(2);
                        endMillis = timeMillis.get(3);
                    } else {
                        startHeight = heightMillis.get(3);
                        endHeight = afterMillis;
                        startMillis = timeMillis.get(3);
                        endMillis = afterTimeMillis;
                    }
                }

                if (startMillis != null && endMillis != null) {
                    // 在相邻两个潮汐点之间按余弦曲线插值
                    Long timeSpanMillis = startMillis - endMillis;
                    // Both values are the start minus a later instant, so their ratio equals
                    // (current - start) / (end - start), running from 0 at the start point to 1 at
                    // the end point.
                    Long timeLeftMillis = startMillis - currentMills;
                    // Both branches compute start + (end - start) * (1 - cos(ratio * pi)) / 2, a
                    // half-cosine ease between the two heights. From 1.0 m at 06:00 to 3.0 m at
                    // 12:00: at 09:00 the ratio is 0.5, cos is 0 and the height is 2.0 m; at 07:00
                    // the ratio is 1/6, cos is about 0.866 and the height is about 1.134 m.
                    if (endHeight < startHeight) {
                        currentHeight = startHeight - (startHeight - endHeight) * 0.5 * (1 - Math.cos((double) timeLeftMillis / timeSpanMillis * Math.PI));
                    } else {
                        currentHeight = startHeight + (endHeight - startHeight) * 0.5 * (1 - Math.cos((double) timeLeftMillis / timeSpanMillis * Math.PI));
                    }

                    String timeString = stringTimeFormat.format(new Date(currentMills));
                    // Rounds up at the third decimal, then %.2f rounds to two places, so 1.13397
                    // becomes 1.134 and then 1.13. Locale.US keeps a dot as the decimal separator
                    // so that Float.valueOf can read the text back.
                    float heightString = Float.valueOf(String.format(Locale.US, "%.2f", Math.ceil(currentHeight * 1000)/1000));
                    tideTimepoints.add(timeString);
                    tideHeights.add(heightString);

                    // dis is the share of the rise or fall already covered, in tenths from 0 to
                    // 10; it stays 0 when both heights are equal.
                    int dis = 0;
                    if (endHeight - startHeight != 0) {
                        dis = (int)Math.round(Math.abs((currentHeight - startHeight) / (endHeight - startHeight)) * 10);
                    }


                    // A falling segment (start height not below end height) is labelled 满潮 at its
                    // start and 干潮 at its end; a rising segment is labelled the other way round.
                    // Minutes in between get the tenths count, so the 07:00 example above, with
                    // (1.134 - 1.0) / 2.0 ≈ 0.067, rounds to 1.
                    if (dis == 0) {
                        tideNames.add(startHeight - endHeight >= 0 ? "满潮" : "干潮");
                    } else if (dis == 10) {
                        tideNames.add(startHeight - endHeight >= 0 ? "干潮" : "满潮");
                    } else {
                        tideNames.add(String.format("%s分潮", dis));
                    }
                }
            }
        }

        // The 1441st sample formats as 00:00 of the next day; renaming it 24:00 keeps that axis
        // label distinct from the first sample.
        String lastPot = tideTimepoints.isEmpty() ? null : tideTimepoints.get(tideTimepoints.size() - 1);
        if ("00:00".equals(lastPot)) {
            tideTimepoints.set(tideTimepoints.size() - 1, "24:00");
        }
       data.put("tideTimepoints", tideTimepoints);
       data.put("tideHeights", tideHeights);
       data.put("tideNames", tideNames);
        return data;
    }

    /**
     * 绘制潮汐图表
     */
    private void drawTideChart(List<String> tideTimepoints, List<String> tideNames, List<Float> tideHeights, List<MarkerInfo> markerInfoList) {
        // The X values are the minute labels, and each Entry's x index is its position in
        // tideHeights, so all three lists must be equally long, as updateTideList checks before
        // calling. A null height is plotted as 0. Each entry's marker text is the sample's name
        // and its height in metres on two lines, while markerInfoList carries the day's tide
        // points to the data set.
        LineData tideLineData = new LineData(tideTimepoints);
        ArrayList<Entry> tideEntryList = new ArrayList<>();
        for (int i = 0; i < tideHeights.size(); i++) {
            Float height = tideHeights.get(i); // 潮汐高度
            if (height == null) {
                height = 0F;
            }
            String xIndex = tideTimepoints.get(i); // X 坐标轴的时间
            MarkerInfo markerInfo = new MarkerInfo();
            markerInfo.setInfo(String.format("%s\n%sm", tideNames.get(i), height));
            markerInfo.setXIndex(xIndex);

            Entry tideEntry = new Entry(height, i, markerInfo);
            tideEntryList.add(tideEntry);
        }

        LineDataSet lineDataSet = new LineDataSet(tideEntryList, "潮高");
        int color = getResources().getColor(R.color.primary);
        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(0.5f);
        lineDataSet.setHighLightColor(color);
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setMarkerInfos(markerInfoList);
        tideLineData.addDataSet(lineDataSet);

        tideChart.setData(tideLineData);
        // The 2000 ms left-to-right reveal runs on every call, not only the first.
        tideChart.animateX(2000, Easing.EasingOption.EaseInOutQuart);
        if (firstLoad) {
            firstLoad = false;
            // Only on the first draw, one ACTION_MOVE event at the chart's centre is fed to the
            // chart's touch handling; the centre is 0,0 if the chart has not been laid out yet.
            MotionEvent motionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, tideChart.getWidth() / 2, tideChart.getHeight() / 2, 0);
            tideChart.onTouchEvent(motionEvent);
        }
        Legend legend = tideChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * Expects a JSON object and posts its harborName first, so the name goes out even if the
     * result fails to parse. The result value is read as text and mapped by Jackson to the day
     * list, ignoring unknown fields; the new list then drives updateTideList with the current
     * selectedIndex.
     */
    final void loadTideData(String responseStr) throws ParseException, JSONException, IOException {
        JSONObject responseJson = new JSONObject(responseStr);
        postHarborName(responseJson.optString("harborName"));
        tideDays = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(responseJson.optString("result"),
                        new TypeReference<List<TideInfoAllOfOneDayEntity>>(){}
        );
        updateTideList();
    }

    /**
     * Sends a CityEvent whose second field carries the harbor name on the default EventBus; a
     * missing name arrives as the empty string from optString.
     */
    private void postHarborName(String harborName) {
        CityEvent cityEvent = new CityEvent();
        cityEvent.setSecond(harborName);
        EventBus.getDefault().post(cityEvent);
    }

    /**
     * 日期状态选中
     */
    final void selectDay() {
        // Clears every flag first, so exactly one day ends up selected; get throws if
        // selectedIndex is outside weatherDays.
        for (WeatherForecastDailyEntity day : weatherDays) {
            day.setSelected(false);
        }
        weatherDays.get(selectedIndex).setSelected(true);
    }

    /**
     * Resets the selection to the first day before fetching, so a new harbor always opens on that
     * day.
     */
    private void reloadTides() {
        showWaiting();
        selectedIndex = 0;
        selectDay();
        dailyAdapter.notifyDataSetChanged();
        requestTideData();
    }

    /**
     * 获取后台的潮汐数据
     */
    final void requestTideData() {
        // Without a harbor id no request is made, and the pull-to-refresh and loading indicators
        // are closed here.
        if (TextUtils.isEmpty(harborId)) {
            refreshView.refreshComplete();
            hideLoading();
        } else {
            // harborId goes into the hid query parameter; responses go to TideResponseListener and
            // failures to TideErrorListener, each constructed with this fragment.
            String url = String.format("http://www.app.example/api/weather/tide/point?hid=%s", harborId);
            StringRequest request = new StringRequest(url,
                    new TideResponseListener(this),
                    new TideErrorListener(this));
            request.setTag("getTideDate");
            RequestManager.add2(request);
        }
    }

    /**
     * 显示日出日落时间
     */
    private void showSunInfo() {
        // Does nothing when the index is outside weatherDays, leaving the previous texts on
        // screen.
        if (weatherDays != null && weatherDays.size() > selectedIndex) {
            // Each of the four time rows below is hidden when its value is null or empty, rather
            // than showing a blank time.
            WeatherForecastDailyEntity sunInfo = weatherDays.get(selectedIndex); // 日出日落
            // 日出时间
            if (sunInfo.getSunrise() != null && sunInfo.getSunrise().length() > 0) {
                sunriseLayout.setVisibility(View.VISIBLE);
                sunriseText.setText(sunInfo.getSunrise());
            } else {
                sunriseLayout.setVisibility(View.GONE);
            }
            // 日落时间
            if (sunInfo.getSunset() != null && sunInfo.getSunset().length() > 0) {
                sunsetLayout.setVisibility(View.VISIBLE);
                sunsetText.setText(sunInfo.getSunset());
            } else {
                sunsetLayout.setVisibility(View.GONE);
            }
            // 月出时间
            if (sunInfo.getMoonrise() != null && sunInfo.getMoonrise().length() > 0) {
                moonriseLayout.setVisibility(View.VISIBLE);
                moonriseText.setText(sunInfo.getMoonrise());
            } else {
                moonriseLayout.setVisibility(View.GONE);
            }
            // 月落时间
            if (sunInfo.getMoonset() != null && sunInfo.getMoonset().length() > 0) {
                moonsetLayout.setVisibility(View.VISIBLE);
                moonsetText.setText(sunInfo.getMoonset());
            } else {
                moonsetLayout.setVisibility(View.GONE);
            }
            // 月相图片
            imageLoader.displayImage(sunInfo.getPhaseUrl(), phaseImage, BrisaniaApplication.getBannerOptions());
            // 月相名称
            phaseName.setText(sunInfo.getPhaseName());
            // 大小潮
            tideName.setText(sunInfo.getTideName());
        }
    }

    /**
     * 更新潮汐列表
     */
    final void updateTideList() throws ParseException {
        // Sun info is refreshed even when no tide day matches.
        showSunInfo();
        List<MarkerInfo> markerInfoList = new ArrayList<>();
        // This runs only when tideDays has more entries than selectedIndex; the day itself is
        // matched by date, not by position.
        if (tideDays != null && tideDays.size() > selectedIndex) {
            WeatherForecastDailyEntity day = weatherDays.get(selectedIndex); // 所选天气
            TideInfoAllOfOneDayEntity dayEntity;
            for (int i = 0; i < tideDays.size(); i++) {
                dayEntity = tideDays.get(i);
                // The first and last tide days are skipped, so i - 1 and i + 1 exist for the
                // chart. If nothing matches, tideEntities and the chart keep their previous
                // content.
                if (i != 0 && i != tideDays.size() - 1 &&
                        dayEntity.getInfoDate() == day.getWeatherDate()) {
                    // The list is refilled in place because tideAdapter holds this same list
                    // object.
                    tideEntities.clear();
                    String[] timepoint = dayEntity.getTideTimepoint().split(",");
                    String[] tideNames = dayEntity.getTideNames().split(",");
                    String[] tideHeight = dayEntity.getTideHeight().split(",");
                    // Names and heights are matched to times by position, so all three comma lists
                    // need at least as many items as timepoint. Times 06:30,12:45 with heights
                    // 1.2,3.4 give list items at 06:30 and 12:45, each info joining name and
                    // height with an m suffix.
                    for (int j = 0; j < timepoint.length; j++) {
                        TideInfoEntity tideEntity = new TideInfoEntity();
                        tideEntity.setTime(timepoint[j]);
                        tideEntity.setInfo(String.format("%s%sm", tideNames[j], tideHeight[j]));
                        tideEntities.add(tideEntity);

                        // set markInfoList
                        MarkerInfo markerInfo = new MarkerInfo();
                        markerInfo.setXIndex(timepoint[j]);
                        markerInfo.setInfo(tideNames[j]);
                        markerInfoList.add(markerInfo);
                    }
                    tideAdapter.notifyDataSetChanged();

                    /*
                     * input:
                     *      tideDayList：当前天的前一天，所选天，后一天
                     * output:
                     *      tideTimepoints：潮汐时间点，格式：HH:mm，细化到分钟
                     *      tideHeights：潮汐高度
                     *      tideNames：潮汐名称
                     */
                    List<TideInfoAllOfOneDayEntity> tideDayList = new ArrayList<>();
                    tideDayList.add(tideDays.get(i - 1));
                    tideDayList.add(tideDays.get(i));
                    // ++i steps past the matched day; the break below leaves the loop anyway.
                    tideDayList.add(tideDays.get(++i));
                    Map<String, List<?>> data = buildTideChartData(tideDayList);
                    List<String> tideTimepoints = (List<String>) data.get("tideTimepoints");
                    List<String> chartTideNames = (List<String>) data.get("tideNames");
                    List<Float> tideHeights = (List<Float>) data.get("tideHeights");

                    // The chart is drawn only for non-empty, equally long lists; otherwise the
                    // previous chart stays.
                    if (tideTimepoints != null && tideHeights != null && chartTideNames != null &&
                        tideTimepoints.size() > 0 && tideTimepoints.size() == tideHeights.size() &&
                        tideHeights.size() == chartTideNames.size()) {

                        drawTideChart(tideTimepoints, chartTideNames, tideHeights, markerInfoList);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Recomputes the harbor from the new list and reloads when the id changed or no tide days are
     * loaded yet, so an earlier empty load is retried; harborId must be non-null here.
     */
    public void onHarborChanged(String cityZh, ArrayList<HarborEntity> harbors) {
        this.harbors = harbors;
        String newHarborId = findHarborId(cityZh);
        if (!harborId.equals(newHarborId) || tideDays == null || tideDays.size() <= 0) {
            harborId = newHarborId;
            reloadTides();
        }
    }

    @Override
    protected void bindViews() {
        refreshView = (PtrBaseView) rootView.findViewById(R.id.tide_pull_refresh);
        phaseImage = (ImageView) rootView.findViewById(R.id.tide_info_phase);
        phaseName = (TextView) rootView.findViewById(R.id.tide_info_phase_name);
        tideName = (TextView) rootView.findViewById(R.id.tide_info_name);
        tideList = (HListView) rootView.findViewById(R.id.tide_info);

        sunriseLayout = (RelativeLayout) rootView.findViewById(R.id.tide_info_sunrise_layout);
        sunriseText = (TextView) rootView.findViewById(R.id.tide_info_sunrise);
        sunsetLayout = (RelativeLayout) rootView.findViewById(R.id.tide_info_sunset_layout);
        sunsetText = (TextView) rootView.findViewById(R.id.tide_info_sunset);
        moonriseLayout = (RelativeLayout) rootView.findViewById(R.id.tide_info_moonrise_layout);
        moonriseText = (TextView) rootView.findViewById(R.id.tide_info_moonrise);
        moonsetLayout = (RelativeLayout) rootView.findViewById(R.id.tide_info_moonset_layout);
        moonsetText = (TextView) rootView.findViewById(R.id.tide_info_moonset);
        dailyList = (HListView) rootView.findViewById(R.id.forecast_day);
        tideChart = (LineChart) rootView.findViewById(R.id.tide_info_chart);
    }

    @Override
    protected void initData() {
        // tideEntities is created once and handed to the adapter; updateTideList only clears and
        // refills it.
        tideEntities = new ArrayList<>();
        tideAdapter = new TideAdapter(context2, tideEntities);
        tideList.setAdapter(tideAdapter);

        // The daily adapter shares weatherDays, so the flags set by selectDay show up after
        // notifyDataSetChanged.
        dailyAdapter = new WeatherForecastAdapter(context2, weatherDays);
        dailyList.setAdapter(dailyAdapter);

        // 潮汐图表设置
        tideChart.setDrawGridBackground(false);
        tideChart.setDrawBorders(false);
        // Empty description and no-data texts keep the chart blank until data arrives.
        tideChart.setDescription("");
        tideChart.setNoDataText(""); // 没有图表数据时显示的文字
        tideChart.setNoDataTextDescription("");
        tideChart.setTouchEnabled(true);
        tideChart.setDragEnabled(true);
        tideChart.setScaleEnabled(false);
        tideChart.setPinchZoom(false);
        tideChart.setBackgroundColor(getResources().getColor(R.color.transparent));

        TideMarkerView mv = new TideMarkerView(context2);
        tideChart.setMarkerView(mv);

        XAxis tideXAxis = tideChart.getXAxis();
        tideXAxis.setDrawGridLines(false);
        tideXAxis.setValueFormatter(new XAxisFormatter());
        tideXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // With 1441 minute labels, skipping 239 between drawn ones shows every 240th label: 00:00,
        // 04:00 and so on to 24:00, seven labels in all.
        tideXAxis.setLabelsToSkip(239);

        YAxis tideLeftYAxis = tideChart.getAxisLeft();
        tideLeftYAxis.setEnabled(true);
        tideLeftYAxis.setDrawGridLines(false);
        tideLeftYAxis.setValueFormatter(new YAxisFormatter());
        // Leaves 60 percent of the axis range free above the curve and 20 percent below it.
        tideLeftYAxis.setSpaceTop(60);
        tideLeftYAxis.setSpaceBottom(20);

        YAxis tideRightYAxis = tideChart.getAxisRight();
        tideRightYAxis.setDrawGridLines(false);
        tideRightYAxis.setEnabled(false);

        // Starts the first tide fetch once the adapters and chart are configured.
        reloadTides();
    }

    @Override
    protected void bindListeners() {
        // 下拉刷新
        refreshView.setPtrHandler(new TideRefreshHandler(this));

        // 日期监听
        dailyList.setOnItemClickListener(new TideItemClickListener(this));
    }

    /**
     * 开启码头列表
     */
    public void openHarborList() {
        // Passes the current harbor list to the picker; request code 0 is handled in
        // onActivityResult.
        Intent intent = new Intent(context2, HarborListActivity.class);
        intent.putExtra("harborEntities", harbors);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with a harbor extra changes harborId, and a reload happens only when
        // the picked id differs from the current one.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null && data.hasExtra("harbor")) {
                        HarborEntity harbor = (HarborEntity) data.getSerializableExtra("harbor");
                        if (!harborId.equals(harbor.getHid())) {
                            harborId = harbor.getHid();
                            reloadTides();
                        }
                    }
                    break;
            }
        }
    }
}
