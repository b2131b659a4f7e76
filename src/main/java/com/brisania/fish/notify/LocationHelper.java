package com.brisania.fish.notify;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Location updates from the Baidu client (GPS on, bd09ll coordinates, a fix every second) to its
 * listener, from start until stop.
 */
public class LocationHelper {

    private final LocationClient client;

    public LocationHelper(Context context) {
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll is Baidu's own coordinate system, the same one the Baidu map uses for its
        // markers.
        option.setCoorType("bd09ll");
        // A fix every 1000 ms, which keeps coming until stop is called.
        option.setScanSpan(1000);
        client.setLocOption(option);
    }

    public void setLocationListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
