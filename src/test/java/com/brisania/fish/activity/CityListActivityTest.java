/*
 * Drives CityListActivity under Robolectric and checks several things: the group list, the
 * letter-sorted city list, search filtering, side-bar jumps and the city returned on a pick. Every
 * test goes through open, which passes the "flag" extra and returns only once allCities holds
 * data. The groups and names helpers turn adapter items and City lists into plain strings, so an
 * assertion can compare whole lists. The backend is started before each test, so the fixed counts
 * asserted here, such as 16 cities, depend on what it serves.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.entity.City;
import com.brisania.fish.entity.SpecialCityType;
import com.brisania.fish.view.SideBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The qualifiers fix a 360 by 240 dp screen. That size sets the side bar height that
 * sideBarJumpsToLetter splits into letter bands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h240dp")
public class CityListActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * The flag extra selects the list: 1 gives the weather tab's groups and 0 gives the plain
     * region groups, as the two listing tests show. Waiting for a non-empty allCities lets callers
     * index into it at once.
     */
    private CityListActivity open(int flag) throws InterruptedException {
        CityListActivity activity = Robolectric.buildActivity(CityListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class).putExtra("flag", flag)).setup().get();
        Backend.await(() -> activity.allCities.size() > 0);
        return activity;
    }

    /**
     * Reads the hot list adapter's items in adapter order. Each item is cast to SpecialCityType,
     * so any other item type there would fail the cast.
     */
    private List<String> groups(CityListActivity activity) {
        ListView hot = (ListView) activity.findViewById(R.id.hotList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < hot.getAdapter().getCount(); i++) {
            names.add(((SpecialCityType) hot.getAdapter().getItem(i)).getTypeName());
        }
        return names;
    }

    /** The weather tab's city list: located, hot and nearby cities, then every city by letter. */
    @Test
    public void weatherCitiesAreListed() throws Exception {
        CityListActivity activity = open(1);

        assertEquals(List.of("定位城市", "热门城市/港口", "附近城市/港口"), groups(activity));
        // 16 is the full city count. The first entry must be 北京 and must be flagged to show its
        // initial, because it heads the whole list.
        assertEquals(16, activity.allCities.size());
        assertEquals("北京", activity.allCities.get(0).getRegionName());
        assertTrue(activity.allCities.get(0).isRegionNameInitialShow());
    }

    /** The plain region list (flag 0) has the same groups from the region endpoint. */
    @Test
    public void regionCitiesAreListed() throws Exception {
        CityListActivity activity = open(0);

        // Flag 0 gives the same three groups, named without the port suffix, and the same 16
        // cities.
        assertEquals(List.of("定位城市", "热门城市", "附近城市"), groups(activity));
        assertEquals(16, activity.allCities.size());
    }

    /** Typing filters by spelling or name; clearing the search leaves no results over the list. */
    @Test
    public void searchFiltersAndEmptySearchShowsFullList() throws Exception {
        CityListActivity activity = open(1);
        // Tapping the search field opens a popup window. The EditText sits in that popup's content
        // view, not in the activity layout.
        GoodsDetailActivityTest.tap(activity.findViewById(R.id.searchTextView));
        EditText search = (EditText) activity.getPopVindow().getContentView().findViewById(R.id.popupSearchEditText);

        // No wait follows each setText, so filtering must run on the text change itself. "sz"
        // matches by spelling and gives one city, while "州" matches by name and gives two cities
        // in list order.
        search.setText("sz");
        assertEquals(1, activity.searchResults.size());
        assertEquals("深圳", activity.searchResults.get(0).getRegionName());
        search.setText("州");
        assertEquals(List.of("广州", "杭州"), names(activity.searchResults));
        // An empty query clears the results and hides the empty view, while allCities stays at 16.
        search.setText("");
        assertEquals(0, activity.searchResults.size());
        assertEquals(View.GONE, activity.searchEmptyView.getVisibility());
        assertEquals(16, activity.allCities.size());
    }

    /** A letter on the side bar brings the first city of that letter up. */
    @Test
    public void sideBarJumpsToLetter() throws Exception {
        CityListActivity activity = open(1);
        SideBar sideBar = (SideBar) activity.findViewById(R.id.sideBar);
        ListView list = (ListView) activity.findViewById(R.id.cityListView);
        // The bar is drawn once onto a bitmap of its own size before the touch. The touch
        // arithmetic below assumes its height splits evenly into 26 letter bands.
        sideBar.draw(new Canvas(Bitmap.createBitmap(sideBar.getWidth(), sideBar.getHeight(), Bitmap.Config.ARGB_8888)));
        float letterHeight = sideBar.getHeight() / 26f;

        long now = SystemClock.uptimeMillis();
        // 'G' - 'A' is 6, so y = letterHeight * 6.5 lands in the middle of the seventh band, the
        // one for G. An x of 5 keeps the touch near the bar's left edge.
        sideBar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, letterHeight * ('G' - 'A' + 0.5f), 0));
        // Runs work the touch posted to the main looper, so the list's scroll has happened before
        // its position is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The first city under G is expected to be 广州, so the list must start at its index.
        assertEquals(names(activity.allCities).indexOf("广州"), list.getFirstVisiblePosition());
    }

    /** A picked city goes back to the screen that opened the list. */
    @Test
    public void pickedCityIsReturned() throws Exception {
        CityListActivity activity = open(1);
        ListView list = (ListView) activity.findViewById(R.id.cityListView);

        GoodsDetailActivityTest.pause();
        // The clicked position is the city's index in allCities plus one, so list position 0 is
        // not a city row.
        shadowOf(list).performItemClick(1 + names(activity.allCities).indexOf("青岛"));

        // The pick sets RESULT_OK, carries the City as the serializable "city" extra, and finishes
        // the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("青岛", ((City) shadowOf(activity).getResultIntent().getSerializableExtra("city")).getRegionName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Keeps list order, so index lookups into the result match positions in the source list.
     */
    private static List<String> names(List<City> cities) {
        List<String> names = new ArrayList<>();
        for (City city : cities) {
            names.add(city.getRegionName());
        }
        return names;
    }
}
