/* Stand-in for the WeChat SDK's WXAPIFactory (not served by any registry). Its handle takes WeChat
 * as installed, and sendReq records each request in sentRequests (read by tests) and answers true:
 * a SendMessageToWX.Req keeps title, description, thumbData, the media object (webpageUrl or
 * imageData) and scene; a SendAuth.Req keeps scope and state; a PayReq is recorded as a copy
 * (PayHelper reuses one PayReq). Nothing answers a request: the app has no WXEntryActivity or
 * WXPayEntryActivity (no IWXAPIEventHandler), so a sign-in gets no code and a payment no result,
 * which leaves it unpaid. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WXAPIFactory {

    /** Every request sent through any handle, oldest first. */
    public static final List<BaseReq> sentRequests = new CopyOnWriteArrayList<>();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WxApi();
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WxApi();
    }

    private static final class WxApi implements IWXAPI {

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof PayReq) {
                sentRequests.add(copyOf((PayReq) req));
            } else {
                sentRequests.add(req);
            }
            return true;
        }

        private static PayReq copyOf(PayReq req) {
            PayReq copy = new PayReq();
            copy.transaction = req.transaction;
            copy.appId = req.appId;
            copy.partnerId = req.partnerId;
            copy.prepayId = req.prepayId;
            copy.packageValue = req.packageValue;
            copy.nonceStr = req.nonceStr;
            copy.timeStamp = req.timeStamp;
            copy.sign = req.sign;
            return copy;
        }
    }
}
