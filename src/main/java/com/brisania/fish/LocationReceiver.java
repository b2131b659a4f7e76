/*
 * Location callback that stores the first usable fix in preferences and then stops the
 * LocationHelper that produced it.
 */
package com.brisania.fish;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.brisania.fish.notify.LocationHelper;
import com.brisania.fish.util.PrefsUtils;

final class LocationReceiver implements BDLocationListener {

    final LocationHelper locator;

    LocationReceiver(LocationHelper locator) {
        this.locator = locator;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix is skipped when it is null or when either coordinate casts to 0f. Coordinates are
        // stored as floats, so they keep about seven significant digits.
        if (location != null
                && (float) location.getLongitude() != 0F
                && (float) location.getLatitude() != 0F) {
            PrefsUtils.putFloat(BrisaniaApplication.appContext, "longitude", (float) location.getLongitude());
            PrefsUtils.putFloat(BrisaniaApplication.appContext, "latitude", (float) location.getLatitude());
            // The city is only overwritten when the fix has one, so an earlier city survives.
            if (location.getCity() != null) {
                PrefsUtils.putString(BrisaniaApplication.appContext, "city", location.getCity());
            }
            locator.stop();
        }
    }
}
