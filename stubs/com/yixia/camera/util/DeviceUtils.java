/* Stand-in for the Yixia VCamera SDK's DeviceUtils (not served by any registry): the device is
 * never a ZTE phone. */
package com.yixia.camera.util;

public class DeviceUtils {

    public static boolean isZte() {
        return false;
    }
}
