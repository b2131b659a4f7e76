/* Stand-in for the Yixia VCamera SDK's StringUtils (not served by any registry): a null-safe
 * emptiness test. */
package com.yixia.camera.util;

public class StringUtils {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
