/* Stand-in for the Tencent QQ SDK's QQToken (not served by any registry): the session handle
 * Tencent.getQQToken gives to UserInfo. The stand-in needs nothing in it. */
package com.tencent.connect.auth;

public class QQToken {
}
