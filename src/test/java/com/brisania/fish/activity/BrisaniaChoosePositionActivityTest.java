/*
 * Exercises the spot chooser with latitude, longitude and city preset in preferences, so the
 * nearby list is ordered against fixed values. A helper opens the activity with the "flag" and
 * "entity" extras, waits for the nearby points to load and pauses past the tap debounce. Each test
 * then reads nearbyPoints or searchResults through a helper that maps them to names. Choosing a
 * row, whether from the nearby list or from the search popup, must finish with the tapped entity
 * in the result intent.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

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

/** Choosing a spot for a diary or a catch, as the publish screen opens the list. */
@RunWith(RobolectricTestRunner.class)
public class BrisaniaChoosePositionActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each activity built afterwards can load its spots from the
        // backend.
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The activity reads these preferences as its position and city, and the expected name
        // orders in the tests depend on them.
        PrefsUtils.putFloat(app, "latitude", 31.2304f);
        PrefsUtils.putFloat(app, "longitude", 121.4737f);
        PrefsUtils.putString(app, "city", "上海市");
    }

    /**
     * Both extras are always put, even when entity is null, so one helper covers both a fresh pick
     * and a reopen with a current choice.
     */
    private BrisaniaChoosePositionActivity open(int flag, FishPointEntity entity) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrisaniaChoosePositionActivity.class)
                .putExtra("flag", flag).putExtra("entity", entity);
        BrisaniaChoosePositionActivity activity = Robolectric.buildActivity(BrisaniaChoosePositionActivity.class, intent)
                .setup().get();
        // The condition needs at least two points, so a list holding a single entry does not count
        // as loaded.
        Backend.await(() -> activity.nearbyPoints.size() > 1);
        Thread.sleep(400); // taps closer than 350 ms to the last one are ignored
        return activity;
    }

    /** The reviewed spots nearest the stored location come first; the tapped one goes back. */
    @Test
    public void nearbySpotIsChosen() throws Exception {
        BrisaniaChoosePositionActivity activity = open(-1, null);

        assertEquals(List.of("黄浦江滨江钓点", "东湖渔场", "淀山湖垂钓中心", "滴水湖钓场", "密云水库钓场"),
                names(activity.nearbyPoints));
        // Position 1 is the second name in the expected list, and the result entity must carry
        // that name. The result "flag" is 0 even though the activity was opened with -1.
        shadowOf(activity.pointListView.getLVContent()).performItemClick(1);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("东湖渔场", ((FishPointEntity) result.getSerializableExtra("entity")).getName());
        assertEquals(0, result.getIntExtra("flag", -1));
    }

    /** Opened again with the chosen spot, that spot is first, marked, and not listed twice. */
    @Test
    public void chosenSpotStaysFirstOnce() throws Exception {
        // Only the id and name are set. The expected list has the same five names as a fresh open,
        // with this spot moved to the front rather than listed a second time.
        FishPointEntity chosen = new FishPointEntity();
        chosen.setId(504);
        chosen.setName("东湖渔场");

        BrisaniaChoosePositionActivity activity = open(0, chosen);

        assertEquals(List.of("东湖渔场", "黄浦江滨江钓点", "淀山湖垂钓中心", "滴水湖钓场", "密云水库钓场"),
                names(activity.nearbyPoints));
        assertTrue(activity.nearbyPoints.get(0).isSelected());
    }

    /** Typing lists the stored city's spots by name; no match shows the empty view; a result is chosen. */
    @Test
    public void spotIsSearchedByName() throws Exception {
        BrisaniaChoosePositionActivity activity = open(-1, null);
        // Clicking the search field opens a popup window, so the input and result list are looked
        // up in its content view rather than in the activity layout.
        activity.findViewById(R.id.search_edittext).performClick();
        View popup = activity.getPopVindow().getContentView();
        EditText search = (EditText) popup.findViewById(R.id.et_popup_search);

        search.setText("湖");
        // Each setText starts a new query. Waiting on the result size, or on the empty view's
        // visibility, keeps the asserts from reading the previous query's results.
        Backend.await(() -> activity.searchResults.size() > 0);
        assertEquals(List.of("滴水湖钓场", "淀山湖垂钓中心", "东湖渔场"), names(activity.searchResults));

        search.setText("海底");
        Backend.await(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        search.setText("东湖");
        // Waiting for exactly one result ensures the narrower query has replaced the broader one
        // before position 0 is clicked.
        Backend.await(() -> activity.searchResults.size() == 1);
        Thread.sleep(400);
        shadowOf((ListView) popup.findViewById(R.id.lv_search_result)).performItemClick(0);
        assertEquals("东湖渔场",
                ((FishPointEntity) shadowOf(activity).getResultIntent().getSerializableExtra("entity")).getName());
    }

    /**
     * Keeps list order, so assertEquals on the returned names checks both which spots appear and
     * in what order.
     */
    private static List<String> names(List<FishPointEntity> points) {
        List<String> names = new ArrayList<>();
        for (FishPointEntity point : points) {
            names.add(point.getName());
        }
        return names;
    }
}
