/* Stand-in for the Baidu Map SDK's BaiduMap (not served by any registry): draws no tiles but
 * keeps what the app gives it (overlays, the shown info window, centre and zoom, location data,
 * listeners) and calls its listeners back on the main looper: the loaded callback once it is set,
 * the status listener on each status change. performMarkerClick/performMapClick let a test report
 * the taps a real map would detect. */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    private static final LatLng DEFAULT_TARGET = new LatLng(39.915, 116.404);

    private final MapView view;
    private final Projection projection = new Projection(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();

    private LatLng target = DEFAULT_TARGET;
    private float zoom = 12f;
    private float minZoom = 3f;
    private float maxZoom = 21f;
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private boolean destroyed;

    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener mapStatusChangeListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * Fires on the next main-looper turn, not after tiles load as in the SDK.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null && mapLoadedCallback == callback) {
                    callback.onMapLoaded();
                }
            }
        });
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    /** Reports a tap on a marker, as the map's touch handling would; false when unhandled. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** Reports a tap on an empty spot of the map, as the map's touch handling would. */
    public void performMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom, projection.visibleBounds(target, zoom));
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    /** Moves at once: the stand-in has no animation. */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        zoom = clampZoom(zoom);
    }

    public Projection getProjection() {
        return projection;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
    }

    /** The markers whose point lies within the bounds, in the order they were added. */
    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).getPosition())) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.showInfoWindow(window);
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.showInfoWindow(null);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * Kept only and never drawn, whereas the SDK shows it on the map's location layer.
     */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    LatLng target() {
        return target;
    }

    float zoom() {
        return zoom;
    }

    int viewWidth() {
        int width = view.getWidth();
        return width > 0 ? width : view.getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        int height = view.getHeight();
        return height > 0 ? height : view.getResources().getDisplayMetrics().heightPixels;
    }

    /** Called by MapView.onDestroy: nothing more is called back. */
    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void changeStatus(MapStatusUpdate update) {
        float newZoom = zoom;
        if (update.bounds != null) {
            target = update.bounds.getCenter();
            newZoom = projection.zoomToFit(update.bounds);
        }
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            newZoom = update.zoom;
        }
        if (!Float.isNaN(newZoom)) {
            zoom = clampZoom(newZoom);
        }
        if (infoWindow != null) {
            view.showInfoWindow(infoWindow);
        }
        final MapStatus status = getMapStatus();
        // All three callbacks arrive together with the final status; the SDK reports a move step
        // by step as it happens.
        post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = mapStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(status);
                    listener.onMapStatusChange(status);
                    listener.onMapStatusChangeFinish(status);
                }
            }
        });
    }

    private float clampZoom(float value) {
        return Math.max(minZoom, Math.min(maxZoom, value));
    }

    private void post(Runnable runnable) {
        if (!destroyed) {
            handler.post(runnable);
        }
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
