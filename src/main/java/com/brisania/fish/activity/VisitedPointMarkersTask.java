/*
 * Builds map markers for visited points on a background thread and hands them to the map helper
 * when done. doInBackground turns each FishPointEntity into a FishMarkerItem tagged with that
 * point. The icon is the point's pin icon, loaded synchronously at 20dp square, or else the
 * default pin. onPostExecute runs on the UI thread, passes the markers to mapHelper and, when
 * asked, moves the camera.
 */
package com.brisania.fish.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.FishMarkerItem;
import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.log.LogUtil;
import com.brisania.fish.util.PrefsUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.List;

import org.xutils.common.util.DensityUtil;

class VisitedPointMarkersTask extends AsyncTask<String, Integer, Boolean> {
    final VisitedPointActivity activity;
    final List points;
    final boolean moveCamera;
    final List<FishMarkerItem> markers;


    VisitedPointMarkersTask(VisitedPointActivity visitedPointActivity, List list, boolean b) {
        activity = visitedPointActivity;
        points = list;
        moveCamera = b;
        // markers is the activity's own list, so the items added below go into the activity's
        // list, and this task does not clear it first.
        markers = visitedPointActivity.markers;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        final BitmapDescriptor defaultBD = BitmapDescriptorFactory.fromResource(R.drawable.pin);
        if (points != null) {
            for (Object point : points) {
                FishPointEntity fishPointEntity = (FishPointEntity) point;
                LatLng latLng = new LatLng(fishPointEntity.getLat(), fishPointEntity.getLng());
                LogUtil.log(activity.activityTag, "pinIcon: " + fishPointEntity.getPinIconUrl());
                FishMarkerItem fishMarkerItem;
                if (fishPointEntity.getPinIconUrl() != null && fishPointEntity.getPinIconUrl().length() > 0) {
                    Bitmap bitmap = activity.imageLoader.loadImageSync(
                            String.format("", fishPointEntity.getPinIconUrl()),
                            new ImageSize(DensityUtil.dip2px(20), DensityUtil.dip2px(20)),
                            BrisaniaApplication.getDefaultOptions());
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                    if (bitmapDescriptor == null) {
                        // A null descriptor falls back to the default pin, so every point still
                        // gets a marker.
                        bitmapDescriptor = defaultBD;
                    }
                    fishMarkerItem = new FishMarkerItem(latLng, bitmapDescriptor);
                } else {
                    fishMarkerItem = new FishMarkerItem(latLng, defaultBD);
                }
                // The tag lets the cluster click listeners recover the FishPointEntity from a
                // marker.
                fishMarkerItem.setTag(fishPointEntity);
                markers.add(fishMarkerItem);
            }
        }
        // The result carries no meaning here; onPostExecute only passes it to super.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // Markers reach the helper only while the map view exists and location display is enabled;
        // otherwise they are built but not shown.
        if (activity.mapView != null && activity.baiduMap.isMyLocationEnabled()) {
            activity.mapHelper.setItems(markers);
        }

        if (moveCamera) {
            LatLng latLng;
            if (points != null && points.size() > 0) {
                // The camera centers on the last point in the list; with three points, that is the
                // third. With no points, it uses the coordinates saved by
                // VisitedPointLocationListener.
                FishPointEntity pointEntity = (FishPointEntity) points.get(points.size() - 1);
                latLng = new LatLng(pointEntity.getLat(), pointEntity.getLng());
            } else {
                latLng = new LatLng(PrefsUtils.getFloatOrDefault(activity.context, "latitude"),
                        PrefsUtils.getFloatOrDefault(activity.context, "longitude"));
            }
            activity.mapHelper.moveCamera(latLng);
        }
    }
}
