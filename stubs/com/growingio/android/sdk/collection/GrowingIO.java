/* Stand-in for the GrowingIO SDK's GrowingIO (not served by any registry): no tracking; it keeps
 * the project id, URL scheme and the tab names given to views, for tests to read. */
package com.growingio.android.sdk.collection;

import android.content.Context;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class GrowingIO {
    private static final Map<View, String> TAB_NAMES = new WeakHashMap<>();
    private static String projectId;
    private static String scheme;

    public static void startTracing(Context context, String id) {
        projectId = id;
    }

    /** The project id given to startTracing, or null before it. */
    public static String getProjectId() {
        return projectId;
    }

    public static void setScheme(String newScheme) {
        scheme = newScheme;
    }

    public static String getScheme() {
        return scheme;
    }

    public static void setTabName(View view, String name) {
        synchronized (TAB_NAMES) {
            TAB_NAMES.put(view, name);
        }
    }

    public static String getTabName(View view) {
        synchronized (TAB_NAMES) {
            return TAB_NAMES.get(view);
        }
    }
}
