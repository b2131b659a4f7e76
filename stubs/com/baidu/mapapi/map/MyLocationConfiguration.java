/* Stand-in for the Baidu Map SDK's MyLocationConfiguration (not served by any registry): only
 * the location-layer mode the app names. */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        /**
         * Only NORMAL; the SDK also has FOLLOWING and COMPASS.
         */
        NORMAL
    }
}
