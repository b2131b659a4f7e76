/*
 * AsyncTask that builds FishMarkerItems for a list of spots off the main thread and then hands
 * them to the map helper. doInBackground loads each custom pin icon synchronously, which is why it
 * runs in the background, and appends the markers to fragment.institutions. onPostExecute runs on
 * the main thread, sets that list as the map's items and, when moveCamera is set, moves the camera
 * to the last spot or to the stored location.
 */
package com.brisania.fish.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.FishMarkerItem;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.util.PrefsUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * Makes a marker for each visited spot, with the spot's pin icon when it has one, and puts them on
 * the map; the first load also moves the map to the last spot.
 */
class PinIconLoadTask extends AsyncTask<Void, Integer, Boolean> {

    final BrisaniaFishFragment fragment;
    final List<FishPointEntity> points;
    final boolean moveCamera;

    PinIconLoadTask(BrisaniaFishFragment fragment, List<FishPointEntity> points, boolean moveCamera) {
        this.fragment = fragment;
        this.points = points;
        this.moveCamera = moveCamera;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // One shared pin descriptor is the fallback for any spot that has no icon URL or whose
        // icon fails to load.
        BitmapDescriptor defaultBD = BitmapDescriptorFactory.fromResource(R.drawable.pin);
        if (points != null) {
            for (FishPointEntity point : points) {
                LatLng latLng = new LatLng(point.getLat(), point.getLng());
                BitmapDescriptor bd = defaultBD;
                if (point.getPinIconUrl() != null && point.getPinIconUrl().length() > 0) {
                    // Blocks until the icon is fetched and decoded at a target size of 20 dp
                    // square; a null bitmap keeps the default pin.
                    Bitmap bitmap = fragment.imageLoader.loadImageSync(point.getPinIconUrl(),
                            new ImageSize(DensityUtil.dip2px(20), DensityUtil.dip2px(20)),
                            BrisaniaApplication.getDefaultOptions());
                    if (bitmap != null) {
                        bd = BitmapDescriptorFactory.fromBitmap(bitmap);
                    }
                }
                FishMarkerItem item = new FishMarkerItem(latLng, bd);
                // The spot is stored as the marker's tag so that click handlers can get back to
                // it.
                item.setTag(point);
                fragment.institutions.add(item);
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Markers are set only while the fragment still has its map view.
        if (fragment.mapView != null) {
            fragment.mapHelper.setItems(fragment.institutions);
        }
        if (moveCamera) {
            LatLng latLng;
            // With no spots, the camera goes to the latitude and longitude stored in preferences
            // instead.
            if (points != null && points.size() > 0) {
                FishPointEntity last = points.get(points.size() - 1);
                latLng = new LatLng(last.getLat(), last.getLng());
            } else {
                latLng = new LatLng(PrefsUtils.getFloatOrDefault(fragment.context, "latitude"),
                        PrefsUtils.getFloatOrDefault(fragment.context, "longitude"));
            }
            fragment.mapHelper.moveCamera(latLng);
        }
    }
}
