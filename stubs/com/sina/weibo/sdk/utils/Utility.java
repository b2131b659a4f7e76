/* Stand-in for the Sina Weibo SDK's Utility (not served by any registry): a fresh identifier for
 * a share's media object. */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public final class Utility {

    private Utility() {
    }

    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
