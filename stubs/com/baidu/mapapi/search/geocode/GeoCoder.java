/* Stand-in for the Baidu Map SDK's GeoCoder (not served by any registry): answers from its input,
 * on the main looper. A reverse lookup names the point "<city> (<lat>, <lng>)" with the city of
 * the baidu.city property (上海市); a lookup of an address places it at baidu.latitude/longitude
 * (31.2304, 121.4737). A missing input answers RESULT_NOT_FOUND. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        LatLng point = option.location;
        if (point == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            String city = System.getProperty("baidu.city", "上海市");
            result.location = point;
            result.address = String.format(Locale.ROOT, "%s (%.4f, %.4f)",
                    city, point.latitude, point.longitude);
            result.addressDetail.city = city;
            result.addressDetail.province = System.getProperty("baidu.province", city);
            result.addressDetail.district = System.getProperty("baidu.district", "");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult();
        if (option.address == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.address = option.city == null ? option.address : option.city + option.address;
            result.location = new LatLng(number("baidu.latitude", 31.2304),
                    number("baidu.longitude", 121.4737));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static double number(String property, double fallback) {
        try {
            return Double.parseDouble(System.getProperty(property, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
