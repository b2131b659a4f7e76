/*
 * After the map has loaded, calls the fragment's setupActivity only when its userId is nonzero.
 */
package com.brisania.fish.fragment;

import com.baidu.mapapi.map.BaiduMap;

class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {

    final BrisaniaFishFragment fragment;

    MapLoadedListener(final BrisaniaFishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapLoaded() {
        if (fragment.userId != 0) {
            fragment.setupActivity();
        }

    }
}
