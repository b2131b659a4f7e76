package com.brisania.fish.baidu.map.utils.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one driving route: a line through the start, every step's way points and the end, with a
 * green marker at the start and a red one at the end. As the map's marker click listener it only
 * takes taps on its own two markers.
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap map;
    /**
     * Everything this overlay added: the line and both markers. It is used to remove them on the
     * next addToMap() and to recognise its own taps.
     */
    private final List<Overlay> overlays = new ArrayList<>();
    private DrivingRouteLine route;

    public DrivingRouteOverlay(BaiduMap map) {
        this.map = map;
    }

    /**
     * The route shows on the map after the next addToMap().
     */
    public void setData(DrivingRouteLine route) {
        this.route = route;
    }

    /**
     * Replaces what an earlier call drew. Does nothing without a route.
     */
    public void addToMap() {
        // Old overlays are removed before the null check, so setData(null) followed by addToMap()
        // clears the route from the map.
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
        if (route == null) {
            return;
        }
        List<LatLng> points = routePoints();
        // A line needs at least two points. A route that gives only one point still gets its
        // markers.
        if (points.size() >= 2) {
            overlays.add(map.addOverlay(new PolylineOptions().points(points)
                    .color(Color.argb(178, 51, 136, 255)).width(10)));
        }
        // With a single point, the start and end markers sit on the same spot, and the end marker
        // is added last.
        if (!points.isEmpty()) {
            overlays.add(map.addOverlay(new MarkerOptions().position(points.get(0))
                    .icon(dot(Color.rgb(0, 170, 80))).title("起点").zIndex(10)));
            overlays.add(map.addOverlay(new MarkerOptions().position(points.get(points.size() - 1))
                    .icon(dot(Color.rgb(230, 50, 50))).title("终点").zIndex(10)));
        }
    }

    /**
     * Moves and zooms the map so the whole route is in view.
     */
    public void zoomToSpan() {
        if (route == null) {
            return;
        }
        // Points are rebuilt from the route, so this works without a prior addToMap().
        List<LatLng> points = routePoints();
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        // A single point gives bounds of zero size.
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * True (handled, nothing else happens) for this overlay's start and end markers, false for any
     * other marker.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only this overlay's markers can match. Returning true for them stops the tap from being
        // treated as unhandled.
        return overlays.contains(marker);
    }

    /**
     * The start, the steps' way points and the end, without a point repeating the one before it.
     */
    private List<LatLng> routePoints() {
        List<LatLng> points = new ArrayList<>();
        // A missing start or end node, or a node without a location, is skipped.
        addNode(points, route.getStarting());
        if (route.getAllStep() != null) {
            for (DrivingRouteLine.DrivingStep step : route.getAllStep()) {
                if (step.getWayPoints() != null) {
                    for (LatLng point : step.getWayPoints()) {
                        addPoint(points, point);
                    }
                }
            }
        }
        addNode(points, route.getTerminal());
        return points;
    }

    private static void addNode(List<LatLng> points, RouteNode node) {
        if (node != null) {
            addPoint(points, node.getLocation());
        }
    }

    private static void addPoint(List<LatLng> points, LatLng point) {
        if (point == null) {
            return;
        }
        if (!points.isEmpty()) {
            LatLng last = points.get(points.size() - 1);
            // Exact double equality. Only a point equal to the one right before it is dropped,
            // such as a step starting where the last one ended; repeats further apart stay.
            if (last.latitude == point.latitude && last.longitude == point.longitude) {
                return;
            }
        }
        points.add(point);
    }

    /**
     * A small filled disc in the given colour, with a white rim.
     */
    private static BitmapDescriptor dot(int color) {
        // 32 px on every screen density.
        int size = 32;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(color);
        // A radius 4 px smaller leaves a 4 px white rim from the first disc.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 4, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
