/* Stand-in for the Sina Weibo SDK's AuthInfo (not served by any registry): the app key, redirect
 * URL and scope handed to SsoHandler. The stand-in needs none of them. */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
