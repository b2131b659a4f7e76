/*
 * These tests cover TempFishPositionActivity opened with no extras. Setup stores a Shanghai
 * location and city in prefs, builds the activity and waits until its Baidu map shows at least one
 * marker. The first test adds up the spots the markers stand for and taps one of them. The second
 * test types into the search box and reads the activity's searchResults list and its noResultView.
 */
package com.brisania.fish.temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.brisania.fish.Backend;
import com.brisania.fish.R;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The spot map that the home tab opens (no extras). */
@RunWith(RobolectricTestRunner.class)
public class TempFishPositionActivityTest {

    /**
     * These bounds span latitudes -80 to 80 and longitudes -179 to 179, so getMarkersInBounds
     * returns every marker on the map.
     */
    private static final LatLngBounds WORLD = new LatLngBounds.Builder()
            .include(new LatLng(-80, -179)).include(new LatLng(80, 179)).build();

    private TempFishPositionActivity activity;
    private BaiduMap map;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        PrefsUtils.putFloat(app, "latitude", 31.2304f);
        PrefsUtils.putFloat(app, "longitude", 121.4737f);
        PrefsUtils.putString(app, "city", "上海市");
        activity = Robolectric.buildActivity(TempFishPositionActivity.class).setup().get();
        map = ((MapView) activity.findViewById(R.id.mp_map)).getMap();
        // Markers arrive only after the backend answers, so setup waits for the first one before
        // any test reads them.
        Backend.await(() -> !map.getMarkersInBounds(WORLD).isEmpty());
    }

    /** The reviewed spots around the stored location are the map's markers; a tapped one shows its name. */
    @Test
    public void spotsShowAsMarkers() {
        int spots = 0;
        Marker huangpu = null;
        for (Marker marker : map.getMarkersInBounds(WORLD)) {
            // An untitled marker counts as one spot, and a titled one counts as the number in its
            // title. For example, three single markers plus one titled "2" give the 5 expected. A
            // title that is not a number makes parseInt throw.
            spots += marker.getTitle() == null ? 1 : Integer.parseInt(marker.getTitle());
            // The exact double comparison picks the single marker at latitude 31.19. Grouped
            // markers carry a title and are skipped.
            if (marker.getTitle() == null && marker.getPosition().latitude == 31.19) {
                huangpu = marker;
            }
        }
        assertEquals(5, spots);
        // After the spots have loaded, the load button is disabled.
        assertTrue(!activity.loadButton.isEnabled());

        map.performMarkerClick(huangpu);
        MapView mapView = (MapView) activity.findViewById(R.id.mp_map);
        // The tapped marker's info view is added as the MapView's last child, and its text begins
        // with the spot's name.
        assertTrue(((TextView) mapView.getChildAt(mapView.getChildCount() - 1)).getText().toString()
                .startsWith("黄浦江滨江钓点"));
    }

    /** Typing a name lists the matching spots; a name that matches nothing shows the no-result view. */
    @Test
    public void spotsAreSearchedAsYouType() throws Exception {
        EditText search = (EditText) activity.findViewById(R.id.search_edittext);

        search.setText("湖");
        // Search results come back asynchronously, so the wait lasts until the list fills.
        Backend.await(() -> activity.searchResults.size() > 0);
        List<String> names = new ArrayList<>();
        for (FishPointEntity point : activity.searchResults) {
            names.add(point.getName());
        }
        // The names are compared in the order the activity holds them.
        assertEquals(List.of("滴水湖钓场", "淀山湖垂钓中心", "东湖渔场"), names);
        assertEquals(View.GONE, activity.noResultView.getVisibility());

        search.setText("海底");
        // A name with no match clears the list and shows the no-result view, so the wait lasts
        // until that view turns visible.
        Backend.await(() -> activity.noResultView.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.searchResults.size());
        assertEquals(View.VISIBLE, activity.noResultView.getVisibility());
    }
}
