/*
 * Opens PointNavigationActivity with a FishPointEntity in the "fishPointEntity" extra, then polls
 * the activity's BaiduMap until the route pins appear. Markers are gathered by title, so the "起点"
 * pin can be checked against the located position and the "终点" pin against the spot's own
 * coordinates. A second query over a small box round the spot then counts the pins there.
 */
package com.brisania.fish.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.brisania.fish.Backend;
import com.brisania.fish.entity.FishPointEntity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "路线规划": the driving route from the located user to the spot the detail screen sends. */
@RunWith(RobolectricTestRunner.class)
public class PointNavigationActivityTest {

    @Test
    public void drivingRouteIsDrawn() throws Exception {
        FishPointEntity spot = new FishPointEntity();
        spot.setName("东湖渔场");
        spot.setLat(31.375);
        spot.setLng(121.265);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointNavigationActivity.class)
                .putExtra("fishPointEntity", spot);
        PointNavigationActivity activity = Robolectric.buildActivity(PointNavigationActivity.class, intent).setup().get();
        BaiduMap map = activity.baiduMap;
        // Spans latitude -80 to 80 and longitude -179 to 179, wide enough for getMarkersInBounds
        // to return every marker this test expects.
        LatLngBounds world = new LatLngBounds.Builder().include(new LatLng(-80, -179)).include(new LatLng(80, 179)).build();
        Map<String, LatLng> ends = new HashMap<>();
        // Each poll re-reads all markers and overwrites entries by title; the wait ends as soon as
        // an end pin exists.
        Backend.await(() -> {
            for (Marker marker : map.getMarkersInBounds(world)) {
                ends.put(marker.getTitle(), marker.getPosition());
            }
            return ends.containsKey("终点");
        });

        // The start is compared to four decimals because it is the located position; the end must
        // match the spot's coordinates to six decimals.
        assertEquals(31.2304, ends.get("起点").latitude, 1e-4);
        assertEquals(121.4737, ends.get("起点").longitude, 1e-4);
        assertEquals(31.375, ends.get("终点").latitude, 1e-6);
        assertEquals(121.265, ends.get("终点").longitude, 1e-6);
        // the spot's own pin beside the route's end
        LatLngBounds atSpot = new LatLngBounds.Builder().include(new LatLng(31.374, 121.264))
                .include(new LatLng(31.376, 121.266)).build();
        // The box reaches 0.001 degrees on each side of the spot, so it should hold exactly the
        // route's end pin and the spot's own pin.
        Backend.await(() -> map.getMarkersInBounds(atSpot).size() == 2);
        assertEquals(2, map.getMarkersInBounds(atSpot).size());
    }
}
