/* Stand-in for the Baidu Map SDK's MapStatus (not served by any registry): a map's centre, zoom
 * level and, for a status the map reports, the visible area. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {

    public final LatLng target;
    /** Float.NaN in a built status means "keep the map's zoom". */
    public final float zoom;
    /** The visible area; null in a status made with the Builder. */
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, LatLngBounds bound) {
        this.target = target;
        this.zoom = zoom;
        this.bound = bound;
    }

    @Override
    public String toString() {
        return "target: " + target + ", zoom: " + zoom;
    }

    /** A field left unset keeps the map's current value when the status is applied. */
    public static final class Builder {

        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, null);
        }
    }
}
