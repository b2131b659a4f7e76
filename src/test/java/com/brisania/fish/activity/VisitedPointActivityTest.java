/*
 * Opens VisitedPointActivity with a plain intent for a user signed in through Backend.signIn, and
 * waits until the activity's points list has loaded. One test posts diaries at spots 501 and 505
 * and checks the map markers. It then fires two map moves through VisitedPointMapStatusListener
 * and waits for their tasks. Last, it taps the marker north of latitude 40, then its info window,
 * to open the spot detail. The other test expects no points and no markers.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.brisania.fish.Backend;
import com.brisania.fish.R;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The visited spots map, as the fishing page opens it (a plain Intent). */
@RunWith(RobolectricTestRunner.class)
public class VisitedPointActivityTest {

    /**
     * Spans latitude -80 to 80 and longitude -179 to 179, wide enough to return every marker these
     * tests place.
     */
    private static final LatLngBounds WORLD = new LatLngBounds.Builder().include(new LatLng(-80, -179))
            .include(new LatLng(80, 179)).build();

    private static VisitedPointActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VisitedPointActivity visited = Robolectric.buildActivity(VisitedPointActivity.class,
                new Intent(app, VisitedPointActivity.class)).setup().get();
        // points stays null until the first load returns; an empty list also ends the wait, which
        // nowhereVisited relies on.
        Backend.await(() -> visited.points != null);
        return visited;
    }

    /** A diary in Shanghai and one in Beijing: a marker each; a tapped one's window opens its detail. */
    @Test
    public void visitedSpotsAreMarkersThatOpenDetail() throws Exception {
        long uid = Backend.signIn();
        Backend.get("http://www.anglerapp.example/api/topic/save?createdBy=" + uid + "&diaryContent=a&institution.id=501");
        Backend.get("http://www.anglerapp.example/api/topic/save?createdBy=" + uid + "&diaryContent=b&institution.id=505");
        VisitedPointActivity visited = open();
        BaiduMap map = visited.baiduMap;
        // Markers are drawn after points arrive, so they get their own wait.
        Backend.await(() -> map.getMarkersInBounds(WORLD).size() == 2);
        assertEquals(2, visited.points.size());
        // two map moves in a row: their marker tasks, run one after the other, leave a marker each
        new VisitedPointMapStatusListener(visited).onMapStatusChanged(null);
        new VisitedPointMapStatusListener(visited).onMapStatusChanged(null);
        // Queued on AsyncTask.SERIAL_EXECUTOR behind the marker tasks, this countdown runs only
        // after they do; the wait is capped at 20 seconds.
        CountDownLatch tasksDone = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(tasksDone::countDown);
        assertTrue(tasksDone.await(20, TimeUnit.SECONDS));
        // Draining the main looper runs the work those tasks posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // Both visited.markers and the map hold two markers, not four, so the second move does not
        // add duplicates.
        assertEquals(2, visited.markers.size());
        List<Marker> markers = map.getMarkersInBounds(WORLD);
        assertEquals(2, markers.size());
        // The marker north of latitude 40 belongs to spot 505, as the pid in the detail intent
        // confirms.
        Marker miyun = markers.get(0).getPosition().latitude > 40 ? markers.get(0) : markers.get(1);

        // performMarkerClick returns true when the click is handled; the opened info window is
        // then the MapView's last child.
        assertTrue(map.performMarkerClick(miyun));
        MapView mapView = (MapView) visited.findViewById(R.id.map_view);
        MainActivityTest.tap(mapView.getChildAt(mapView.getChildCount() - 1));
        Intent detail = shadowOf(visited).getNextStartedActivity();
        assertEquals(BrisaniaPositionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the spot id as the long extra "pid".
        assertEquals(505, detail.getLongExtra("pid", 0));
    }

    /** A user who has been nowhere gets an empty map. */
    @Test
    public void nowhereVisited() throws Exception {
        Backend.signIn();
        VisitedPointActivity visited = open();
        assertEquals(0, visited.points.size());
        assertEquals(0, visited.baiduMap.getMarkersInBounds(WORLD).size());
    }
}
