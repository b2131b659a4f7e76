package com.brisania.fish.baidu.map.utils.clusterutil.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the items to show and puts them on the map as markers: items closer than GROUP_RADIUS_DP
 * on screen share one marker showing their count, any other item gets a marker with its own icon.
 * It is meant to be the map's marker click and status listener: taps on its markers go to the
 * item or cluster handler, and the markers are regrouped when a move ends at a new zoom.
 */
public class ClusterManager<T extends ClusterItem>
        implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMapStatusChangeListener {

    /** Items whose screen points are this close on both axes share a marker. */
    private static final int GROUP_RADIUS_DP = 40;

    private final BaiduMap map;
    private final float density;
    private final List<T> items = new ArrayList<>();
    /**
     * Holds only the markers this manager added. cluster() uses it to remove the last set, and
     * onMarkerClick uses it to tell its own markers from others.
     */
    private final Map<Marker, Cluster<T>> markers = new HashMap<>();
    /** The zoom the current markers were grouped at; NaN before the first grouping. */
    private float clusteredZoom = Float.NaN;

    private ClusterClickHandler<T> clusterClickHandler;
    private ClusterItemClickHandler<T> clusterItemClickHandler;
    private OnMapStatusChangedListener mapStatusListener;

    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
        // Pixels per dp, used to turn GROUP_RADIUS_DP and the icon size into pixels.
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnClusterClickListener(ClusterClickHandler<T> handler) {
        this.clusterClickHandler = handler;
    }

    public void setOnClusterItemClickListener(ClusterItemClickHandler<T> handler) {
        this.clusterItemClickHandler = handler;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangedListener listener) {
        this.mapStatusListener = listener;
    }

    /**
     * The items only show on the map after the next cluster().
     */
    public void addItems(Collection<T> newItems) {
        // Order is kept and duplicates are not removed. An item added twice is grouped twice.
        items.addAll(newItems);
    }

    /**
     * The markers already shown stay until the next cluster().
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Replaces the markers of the previous call with one marker per group of nearby items, at the
     * map's current zoom. Items are taken in the order they were added; each joins the first group
     * whose first item is within the radius, so the result is the same for the same input.
     */
    public void cluster() {
        // The old markers are removed before new ones are added; otherwise both sets would stay on
        // the map.
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        // The zoom is recorded here, so onMapStatusChangeFinish skips regrouping while the zoom
        // stays the same.
        clusteredZoom = map.getMapStatus().zoom;

        Projection projection = map.getProjection();
        // For example, 40dp at density 3 gives 120 px.
        int radius = Math.round(GROUP_RADIUS_DP * density);
        List<Point> anchors = new ArrayList<>();
        List<List<T>> groups = new ArrayList<>();
        for (T item : items) {
            // Screen points depend on the current projection, so the groups only hold for this
            // zoom. Items off screen are projected and grouped too.
            Point point = projection.toScreenLocation(item.getPosition());
            List<T> group = null;
            for (int i = 0; i < anchors.size(); i++) {
                Point anchor = anchors.get(i);
                // This is a square test, not a circle: a point up to radius·√2 away on the
                // diagonal still joins. It is measured from the group's first item, not its
                // centre, so one group can span up to 2·radius.
                if (Math.abs(anchor.x - point.x) <= radius
                        && Math.abs(anchor.y - point.y) <= radius) {
                    group = groups.get(i);
                    break;
                }
            }
            // The first item of a new group becomes its anchor. anchors and groups always share
            // indexes.
            if (group == null) {
                group = new ArrayList<>();
                anchors.add(point);
                groups.add(group);
            }
            group.add(item);
        }

        for (List<T> group : groups) {
            Cluster<T> cluster = new Cluster<>(group);
            MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
            // A lone item keeps its own icon and shows no count.
            if (group.size() == 1) {
                options.icon(group.get(0).getBitmapDescriptor());
            } else {
                // A new count bitmap is drawn for every group on each call.
                options.icon(countIcon(group.size())).title(String.valueOf(group.size()));
            }
            // The cast relies on addOverlay returning a Marker for MarkerOptions.
            markers.put((Marker) map.addOverlay(options), cluster);
        }
    }

    /**
     * A tap on a single item's marker goes to the item handler, on a group's marker to the cluster
     * handler. Returns false for markers this manager did not put, or when no handler is set.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers from other overlays are not in the map and give null.
        Cluster<T> cluster = markers.get(marker);
        if (cluster == null) {
            return false;
        }
        if (cluster.getItems().size() == 1) {
            // Returns false when no item handler is set.
            return clusterItemClickHandler != null
                    && clusterItemClickHandler.onClusterItemClick(cluster.getItems().iterator().next());
        }
        return clusterClickHandler != null && clusterClickHandler.onClusterClick(cluster);
    }

    /**
     * Nothing happens while moving; grouping waits for the move to finish.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    /**
     * Regroups when the zoom differs from the last grouping (a pan alone keeps the groups), then
     * tells the app's listener.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Float.compare treats the initial NaN as different from any real zoom, so the first
        // finished move always groups. A pan at the same zoom does not.
        if (Float.compare(status.zoom, clusteredZoom) != 0) {
            cluster();
        }
        // Called after any regrouping, so the listener sees the new markers.
        if (mapStatusListener != null) {
            mapStatusListener.onMapStatusChanged(status);
        }
    }

    /**
     * A blue disc with the group's item count in white.
     */
    private BitmapDescriptor countIcon(int count) {
        // A 36dp disc: at density 2 that is 72 px.
        int size = Math.round(36 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(51, 136, 255));
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        // Centres the text vertically. ascent is negative, so with ascent -13 and descent 3 the
        // baseline sits 5 px below the middle.
        float baseline = size / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(String.valueOf(count), size / 2f, baseline, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
