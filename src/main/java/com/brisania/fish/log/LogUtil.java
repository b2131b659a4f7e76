/*
 * Thin static wrappers over android.util.Log: debug goes to Log.d, log goes to Log.i and error
 * goes to Log.e, each with the caller's tag.
 */
package com.brisania.fish.log;

import android.util.Log;

/**
 * The app's log calls, by level.
 */
public class LogUtil {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
