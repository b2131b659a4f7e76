/* Stand-in for the Baidu Map SDK's Overlay (not served by any registry): something added to a
 * BaiduMap, kept by it until removed or cleared. */
package com.baidu.mapapi.map;

public abstract class Overlay {

    BaiduMap map;
    int zIndex;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
