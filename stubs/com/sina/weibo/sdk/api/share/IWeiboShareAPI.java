/* Stand-in for the Sina Weibo SDK's IWeiboShareAPI (not served by any registry): the share handle
 * WeiboShareSDK.createWeiboAPI gives. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {

    boolean registerApp();

    boolean isWeiboAppInstalled();

    boolean isWeiboAppSupportAPI();

    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
