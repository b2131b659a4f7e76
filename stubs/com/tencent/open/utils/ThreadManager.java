/* Stand-in for the Tencent QQ SDK's ThreadManager (not served by any registry): a handler on the
 * main looper. */
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadManager {

    private ThreadManager() {
    }

    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
