/*
 * Runs WeatherFragment inside a plain BrisaniaBaseActivity and checks the forecast, the choice of
 * city, the tide chart and sharing. setUp makes sure the local city table has rows by running the
 * city list once. openWeatherTab then stores a city name in preferences, attaches a fresh fragment
 * and drains the main looper. The forecast tests compare the header against the JSON that Backend
 * returns for the same city and harbor ids, so they check how values reach the views rather than
 * the figures themselves. Picking a city or a harbor is replayed by delivering a result intent to
 * the host activity.
 */
package com.brisania.fish.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.Backend;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.activity.BrisaniaBaseActivity;
import com.brisania.fish.activity.CityListActivity;
import com.brisania.fish.activity.HarborListActivity;
import com.brisania.fish.entity.City;
import com.brisania.fish.entity.CityWeatherEntity;
import com.brisania.fish.util.PrefsUtils;
import com.brisania.fish.view.PtrListView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WeatherFragmentTest {

    private BrisaniaBaseActivity host;
    private WeatherFragment weather;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // The city table is filled as the city list fills it when the weather tab opens it.
        if (BrisaniaApplication.getDb().selector(CityWeatherEntity.class).count() == 0) {
            // Flag 1 is the value the weather tab puts on its own city-list intent, as
            // unknownCityOpensCityList asserts. The test waits for a positive count before
            // finishing the screen, and the step is skipped when the table already has rows.
            CityListActivity cityList = Robolectric.buildActivity(CityListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class).putExtra("flag", 1)).setup().get();
            Backend.await(() -> count() > 0);
            cityList.finish();
        }
    }

    /**
     * The checked exception from the database count is wrapped so that this method can be called
     * inside the lambda given to Backend.await.
     */
    private long count() {
        try {
            return BrisaniaApplication.getDb().selector(CityWeatherEntity.class).count();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The weather tab in the main screen's place: a container of a fragment activity. */
    private void openWeatherTab(String storedCity) {
        // The application's own location fix lands first.
        shadowOf(Looper.getMainLooper()).idle();
        PrefsUtils.putString(RuntimeEnvironment.getApplication(), "city", storedCity);
        // Each call makes a new host and fragment and replaces the fields, so later assertions
        // read the newest activity.
        host = Robolectric.buildActivity(BrisaniaBaseActivity.class).setup().get();
        weather = new WeatherFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the looper is
        // drained and its first load runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, weather).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitForecast() throws InterruptedException {
        // The header turns visible once a forecast has been bound, which marks the end of the
        // asynchronous load.
        Backend.await(() -> weather.weatherInfoFragment.headerView.getVisibility() == View.VISIBLE);
    }

    private JSONObject standInForecast(String cityId, String hid) throws Exception {
        // Asks Backend directly for the forecast of one city id and harbor id, which gives the
        // values the screen should show.
        return new JSONObject(Backend.get("http://www.app-host.example/api/weather/forecast?cityId=" + cityId + "&hid=" + hid));
    }

    private String text(int id) {
        return ((TextView) weather.weatherInfoFragment.headerView.findViewById(id)).getText().toString();
    }

    /** The stored city's forecast, as the stand-in computed it, fills the weather tab. */
    @Test
    public void storedCityShowsItsForecast() throws Exception {
        openWeatherTab("上海市");
        awaitForecast();

        JSONObject expected = standInForecast("101020100", "31001");
        // The current conditions and the daily list come back as JSON strings inside the reply, so
        // each is parsed a second time.
        JSONObject current = new JSONObject(expected.getString("current"));
        JSONArray days = new JSONArray(expected.getString("forecastDaily"));
        // The temperature is shown with a degree sign appended, so a tmp of "18" is expected as
        // "18°".
        assertEquals(current.getString("tmp") + "°", text(R.id.weather_temp));
        assertEquals(current.getString("condTxt"), text(R.id.weather_cond));
        assertEquals(days.getJSONObject(0).getString("sunrise"), text(R.id.sunrise));
        assertEquals(7, weather.weatherInfoFragment.forecastList.size());
        assertEquals(1 + 8, weather.weatherInfoFragment.getListView().getAdapter().getCount());
        // The stored "上海市" is displayed as "上海".
        assertEquals("上海", weather.cityTextView.getText().toString());
        assertEquals(2, weather.weatherInfoFragment.getHarbors().size());
    }

    /** Without a stored city, or with one the table lacks, the tab opens the city list. */
    @Test
    public void unknownCityOpensCityList() {
        // An empty stored city and a name missing from the city table both lead to the city list
        // being started for a result.
        openWeatherTab("");
        assertEquals(CityListActivity.class.getName(),
                shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());

        openWeatherTab("拉萨市");
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CityListActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1, opened.intent.getIntExtra("flag", 0));
    }

    /** A city picked in the city list is followed by the tab: its name and its forecast. */
    @Test
    public void pickedCityIsFollowed() throws Exception {
        openWeatherTab("上海市");
        awaitForecast();
        weather.cityTextView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        City qingdao = new City();
        qingdao.setRegionName("青岛");

        // Delivers the picker's answer to the host as a City that carries only a region name; the
        // tab then shows that name and fetches the forecast for it.
        shadowOf(host).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("city", qingdao));
        Backend.await(() -> "青岛".equals(weather.cityTextView.getText().toString()));

        JSONObject current = new JSONObject(standInForecast("101120201", "37001").getString("current"));
        // The temperature is awaited on its own because the name can change before the new
        // forecast arrives.
        Backend.await(() -> text(R.id.weather_temp).equals(current.optString("tmp") + "°"));
        assertEquals(current.getString("tmp") + "°", text(R.id.weather_temp));
        assertEquals(1, weather.weatherInfoFragment.getHarbors().size());
    }

    /** The tide tab charts the harbor's tides; another harbor picked from the list redraws it. */
    @Test
    public void tideTabChartsTheChosenHarbor() throws Exception {
        openWeatherTab("上海市");
        awaitForecast();
        // Switching to the tide tab loads the chart asynchronously, so the chart is found on the
        // host and its data is awaited.
        host.findViewById(R.id.tide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LineChart chart = (LineChart) host.findViewById(R.id.tide_info_chart);
        Backend.await(() -> chart.getData() != null);
        List<Entry> first = chart.getData().getDataSets().get(0).getYVals();
        assertEquals(1441, first.size());
        // On the tide tab, the city text shows the harbor name in place of the city.
        assertEquals("吴淞", weather.cityTextView.getText().toString());

        // On this tab the same text opens the harbor list instead of the city list.
        weather.cityTextView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(HarborListActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The harbor list is built from the started intent, row 1 is clicked, and its result code
        // and intent are handed back to the host the way a real return would deliver them.
        HarborListActivity harbors = Robolectric.buildActivity(HarborListActivity.class, opened.intent).setup().get();
        shadowOf(((PtrListView) harbors.findViewById(R.id.lv)).getLVContent()).performItemClick(1);
        Intent picked = shadowOf(harbors).getResultIntent();
        shadowOf(host).receiveResult(opened.intent, shadowOf(harbors).getResultCode(), picked);
        Backend.await(() -> "芦潮港".equals(weather.cityTextView.getText().toString()));

        List<Entry> second = chart.getData().getDataSets().get(0).getYVals();
        // The new harbor's curve only has to differ at the first point or at index 720; the test
        // does not compare the whole curves.
        assertTrue(first.get(0).getVal() != second.get(0).getVal() || first.get(720).getVal() != second.get(720).getVal());
    }

    /** The menu's share sends the shown weather as a picture. */
    @Test
    public void shareSendsTheWeatherPicture() throws Exception {
        openWeatherTab("上海市");
        awaitForecast();
        // The request list is static, so it is cleared before the tap to keep requests from
        // earlier tests out.
        WXAPIFactory.sentRequests.clear();
        host.findViewById(R.id.action_share).performClick();
        // option_two in the share menu sends the picture with scene 1.
        weather.menuDialog.findViewById(R.id.option_two).performClick();

        SendMessageToWX.Req sent = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
        assertNotNull(((WXImageObject) sent.message.mediaObject).imageData);
        assertEquals(1, sent.scene);
    }
}
