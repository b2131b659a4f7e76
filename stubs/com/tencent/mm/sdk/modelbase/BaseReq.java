/* Stand-in for the WeChat SDK's BaseReq (not served by any registry): what IWXAPI.sendReq takes
 * (sign-in, share and pay requests). */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
