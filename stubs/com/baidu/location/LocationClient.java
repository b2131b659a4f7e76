/* Stand-in for the Baidu Location SDK's LocationClient (not served by any registry): while
 * started it delivers a network fix to every registered listener, on the main looper, once after
 * start(). The fix comes from system properties: baidu.latitude (31.2304), baidu.longitude
 * (121.4737), baidu.city (上海市). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * The option is stored but never read here, so one fix comes after start regardless of scan
     * span or GPS. The Baidu SDK locates according to these settings.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            deliverFix();
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void deliverFix() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : listeners) {
                    if (!started) {
                        return;
                    }
                    listener.onReceiveLocation(newFix());
                }
            }
        });
    }

    /**
     * The fix is built from system properties with a fixed 40 m radius, instead of an actual
     * location lookup as in the Baidu SDK.
     */
    private static BDLocation newFix() {
        BDLocation fix = new BDLocation();
        fix.setLatitude(number("baidu.latitude", 31.2304));
        fix.setLongitude(number("baidu.longitude", 121.4737));
        fix.setRadius(40f);
        fix.setCity(System.getProperty("baidu.city", "上海市"));
        return fix;
    }

    private static double number(String property, double fallback) {
        try {
            return Double.parseDouble(System.getProperty(property, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
