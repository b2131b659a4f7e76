/* Stand-in for the Baidu Map SDK's MapStatusUpdate (not served by any registry): a change of
 * centre and/or zoom, or a fit to an area, that BaiduMap applies to its kept status. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    /** null keeps the centre. */
    final LatLng target;
    /** Float.NaN keeps the zoom. */
    final float zoom;
    /** When set, the map centres on this area and zooms to fit it. */
    final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }
}
