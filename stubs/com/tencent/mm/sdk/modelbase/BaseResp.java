/* Stand-in for the WeChat SDK's BaseResp (not served by any registry): WeChat's answer to a request,
 * handed to an IWXAPIEventHandler by IWXAPI.handleIntent. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;
}
