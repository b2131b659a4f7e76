/* Stand-in for the Sina Weibo SDK's RequestListener (not served by any registry): the callback of
 * an open API call such as UsersAPI.show, answered with the response body. */
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
