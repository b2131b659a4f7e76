/* Stand-in for the Sina Weibo SDK's WeiboException (not served by any registry): the error type
 * the auth and request listeners receive. The stand-ins never raise it. */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
