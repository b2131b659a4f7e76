/* Stand-in for the Baidu Map SDK's PolylineOptions (not served by any registry): describes a
 * Polyline (a route line) for BaiduMap.addOverlay. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points = new ArrayList<>();
    private int color;
    private int width;
    private int zIndex;

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Polyline line = new Polyline(points, color, width);
        line.setZIndex(zIndex);
        return line;
    }
}
