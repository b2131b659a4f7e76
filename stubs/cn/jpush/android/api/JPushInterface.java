/*
 * Stand-in for JPush's JPushInterface (not served by any registry): no push service; it records
 * what the app tells it (debug mode, init, resumed/paused, the alias and tags) for tests to read,
 * and answers every alias/tag request at once with success (code 0). As with JPush, a null alias
 * or null tags leave the kept value as it was.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static boolean resumed;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }

    /** True between an onResume and the next onPause. */
    public static boolean isResumed() {
        return resumed;
    }

    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags,
                                       TagAliasCallback callback) {
        if (newAlias != null) {
            alias = newAlias;
        }
        if (newTags != null) {
            tags = Collections.unmodifiableSet(new LinkedHashSet<>(newTags));
        }
        if (callback != null) {
            callback.gotResult(0, newAlias, newTags);
        }
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }
}
