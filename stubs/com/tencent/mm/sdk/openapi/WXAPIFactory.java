/* Stand-in for the WeChat SDK's WXAPIFactory (not served by any registry). Its handle takes WeChat
 * as installed, and sendReq records each request in sentRequests (read by tests) and answers true:
 * a SendMessageToWX.Req keeps title, description, thumbData, the media object (webpageUrl or
 * imageData) and scene; a SendAuth.Req keeps scope and state; a PayReq is recorded as a copy
 * (PayHelper reuses one PayReq). A PayReq is answered as WeChat answers it: the app's
 * <package>.wxapi.WXPayEntryActivity is started with the answer, which handleIntent hands to the
 * activity as a PayResp; the answer is unpaid (errCode -2, the user cancelled) unless a test's own
 * call to setNextPayResult set the next one (used once). A sign-in is not answered: the app has no
 * WXEntryActivity, so it gets no code. */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WXAPIFactory {

    /** Every request sent through any handle, oldest first. */
    public static final List<BaseReq> sentRequests = new CopyOnWriteArrayList<>();

    private static Integer nextPayResult;

    private WXAPIFactory() {
    }

    /** Sets the errCode of the answer to the next PayReq (0 paid); null goes back to -2. */
    public static synchronized void setNextPayResult(Integer errCode) {
        nextPayResult = errCode;
    }

    private static synchronized int takeNextPayResult() {
        Integer result = nextPayResult;
        nextPayResult = null;
        return result != null ? result : BaseResp.ErrCode.ERR_USER_CANCEL;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WxApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WxApi(context);
    }

    private static final class WxApi implements IWXAPI {

        private final Context context;

        WxApi(Context context) {
            this.context = context;
        }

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
                Intent answer = new Intent().setClassName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra("_wxapi_baseresp_errcode", takeNextPayResult());
                answer.putExtra("_wxapi_baseresp_transaction", req.transaction);
                answer.putExtra("_wxapi_payresp_prepayid", ((PayReq) req).prepayId);
                context.startActivity(answer);
            } else {
                sentRequests.add(req);
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("_wxapi_baseresp_errcode")) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
            resp.prepayId = intent.getStringExtra("_wxapi_payresp_prepayid");
            handler.onResp(resp);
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
