/*
 * Builds map markers for a list of fish points off the main thread, then hands them to the map in
 * PointNavigationActivity. doInBackground makes one FishMarkerItem per entity, using its own pin
 * icon loaded synchronously from its URL or else a default pin, tags the item with the entity and
 * appends it to the activity's entries list. onPostExecute then passes those entries to the map
 * helper and starts a driving route search.
 */
package com.brisania.fish.activity;

import android.os.AsyncTask;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.FishMarkerItem;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.log.LogUtil;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

import org.xutils.common.util.DensityUtil;

class PinLoadTask extends AsyncTask<String, Void, Boolean> {

    final PointNavigationActivity activity;
    final List entities;

    PinLoadTask(PointNavigationActivity activity, List entities) {
        super();
        this.activity = activity;
        this.entities = entities;
    }

    protected Boolean loadPins(String... params) {
        // The default pin is created once and shared by every marker that has no icon URL or whose
        // icon fails to load.
        BitmapDescriptor defaultIcon = BitmapDescriptorFactory.fromResource(R.drawable.pin_icon_8);
        if (this.entities != null) {
            for (FishPointEntity entity : (List<FishPointEntity>) this.entities) {
                LatLng latLng = new LatLng(entity.getLat(), entity.getLng());
                LogUtil.debug(this.activity.activityTag, "pinIcon: " + entity.getPinIconUrl());
                FishMarkerItem item;
                if (entity.getPinIconUrl() != null && entity.getPinIconUrl().length() > 0) {
                    // The URL gets a /100x100 suffix and the image is decoded at 20dp square, e.g.
                    // 40 px on a screen with density 2.0.
                    BitmapDescriptor pinIcon = BitmapDescriptorFactory.fromBitmap(this.activity.imageLoader.loadImageSync(String.format("%s/100x100", entity.getPinIconUrl()),
                            new ImageSize(DensityUtil.dip2px(20), DensityUtil.dip2px(20)), BrisaniaApplication.getDefaultOptions()));
                    // A null descriptor from the load falls back to the default pin.
                    pinIcon = pinIcon == null ? defaultIcon : pinIcon;
                    item = new FishMarkerItem(latLng, pinIcon);
                } else {
                    item = new FishMarkerItem(latLng, defaultIcon);
                }
                item.setTag(entity);
                // entries is filled here on the background thread, before onPinsLoaded reads it on
                // the main thread.
                this.activity.entries.add(item);
            }
        }
        return false;
    }

    protected void onPinsLoaded(Boolean b) {
        super.onPostExecute(b);
        // Markers and the route are applied only if the map view still exists and my-location
        // display is on; otherwise the built entries just stay in the list.
        if (this.activity.mapView != null && this.activity.baiduMap.isMyLocationEnabled()) {
            this.activity.mapHelper.setItems(this.activity.entries);
            this.activity.searchDrivingRoute();
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return loadPins(params);
    }

    @Override
    protected void onPostExecute(Boolean b) {
        onPinsLoaded(b);
    }
}
