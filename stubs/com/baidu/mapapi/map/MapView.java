/* Stand-in for the Baidu Map SDK's MapView (not served by any registry): a plain FrameLayout,
 * usable in layouts, that owns one BaiduMap. It draws no tiles (a flat map-coloured background);
 * the shown info window is its one child, placed above the window's point and clickable. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MapView extends FrameLayout {

    private static final int MAP_COLOR = 0xFFEAE6DC;

    private final BaiduMap map;
    private View infoView;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(MAP_COLOR);
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in shows no zoom buttons either way. */
    public void showZoomControls(boolean show) {
    }

    /**
     * Empty here; the SDK's MapView needs onResume and onPause to resume and pause its map
     * rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
        showInfoWindow(null);
    }

    /** Shows the window's view (or image) above its point, replacing any shown; null hides. */
    void showInfoWindow(final InfoWindow window) {
        if (infoView != null) {
            removeView(infoView);
            infoView = null;
        }
        if (window == null) {
            return;
        }
        View child = window.view;
        if (child == null) {
            ImageView image = new ImageView(getContext());
            if (window.bitmap != null && window.bitmap.bitmap != null) {
                image.setImageBitmap(window.bitmap.bitmap);
            } else if (window.bitmap != null) {
                image.setImageResource(window.bitmap.resourceId);
            }
            child = image;
        }
        if (window.listener != null) {
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.listener.onInfoWindowClick();
                }
            });
        }
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(unspecified, unspecified);
        Point point = map.getProjection().toScreenLocation(window.position);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        params.leftMargin = point.x - child.getMeasuredWidth() / 2;
        params.topMargin = point.y + window.yOffset - child.getMeasuredHeight();
        addView(child, params);
        infoView = child;
    }
}
