/* Stand-in for the Baidu Map SDK's SDKInitializer (not served by any registry): records that the
 * app initialised the SDK; nothing else needs setting up. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean initialized;

    private SDKInitializer() {
    }

    /**
     * Only sets a flag, loading no native library as the SDK does.
     */
    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
