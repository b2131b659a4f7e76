/* Stand-in for the Baidu Map SDK's Projection (not served by any registry): converts between
 * screen pixels and LatLng from the map's kept centre and zoom, with a Web-Mercator world
 * 256 * 2^zoom pixels wide and the centre at the middle of the map view. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Pixel results follow this formula, so they need not match the SDK's own projection for the same
 * status.
 */
public final class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(map.target(), map.zoom(), point.x, point.y);
    }

    public Point toScreenLocation(LatLng latLng) {
        double world = worldSize(map.zoom());
        LatLng target = map.target();
        double x = (mercatorX(latLng.longitude) - mercatorX(target.longitude)) * world;
        double y = (mercatorY(latLng.latitude) - mercatorY(target.latitude)) * world;
        return new Point((int) Math.round(x + map.viewWidth() / 2.0),
                (int) Math.round(y + map.viewHeight() / 2.0));
    }

    /** The area the map view shows at this centre and zoom. */
    LatLngBounds visibleBounds(LatLng target, float zoom) {
        return new LatLngBounds.Builder()
                .include(fromScreen(target, zoom, 0, 0))
                .include(fromScreen(target, zoom, map.viewWidth(), map.viewHeight()))
                .build();
    }

    /** The largest zoom at which the area fits the map view; NaN for a single point. */
    float zoomToFit(LatLngBounds bounds) {
        double spanX = mercatorX(bounds.northeast.longitude) - mercatorX(bounds.southwest.longitude);
        double spanY = mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude);
        double scale = Math.min(spanX > 0 ? map.viewWidth() / spanX : Double.MAX_VALUE,
                spanY > 0 ? map.viewHeight() / spanY : Double.MAX_VALUE);
        if (scale == Double.MAX_VALUE) {
            return Float.NaN;
        }
        return (float) (Math.log(scale / 256) / Math.log(2));
    }

    private LatLng fromScreen(LatLng target, float zoom, double screenX, double screenY) {
        double world = worldSize(zoom);
        double x = mercatorX(target.longitude) + (screenX - map.viewWidth() / 2.0) / world;
        double y = mercatorY(target.latitude) + (screenY - map.viewHeight() / 2.0) / world;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }

    private static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
