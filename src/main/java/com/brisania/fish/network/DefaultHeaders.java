/*
 * Holds one shared, mutable map of request headers, filled once in a static block. Both request
 * classes use it by default, so any change reaches every later request.
 */
package com.brisania.fish.network;

import android.os.Build;

import java.util.HashMap;

public class DefaultHeaders {

    public static HashMap<String, String> headers = new HashMap<String, String>();

    static {
        headers.put("Ucenter-Authorization", "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET");
        headers.put("User-Code", "");
        headers.put("User-VerifyCode", "");
        headers.put("Ucenter-Code", "");
        headers.put("Ucenter-VerifyCode", "");
        // Built from the device API level, so API 23 gives "Android/23".
        headers.put("User-Agent", "Android/" + Build.VERSION.SDK_INT);
    }
}
