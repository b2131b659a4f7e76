/* Stand-in for the WeChat SDK's WXAPIFactory (not served by any registry). Its handle takes WeChat
 * as installed, and sendReq records each request in sentRequests (read by tests) and answers true:
 * a SendMessageToWX.Req keeps title, description, thumbData, the media object (webpageUrl or
 * imageData) and scene; a SendAuth.Req keeps scope and state; a PayReq is recorded as a copy
 * (PayHelper reuses one PayReq). A PayReq is answered as WeChat answers it: the app's
 * <package>.wxapi.WXPayEntryActivity is started with the answer, which handleIntent hands to the
 * activity as a PayResp; the answer is unpaid (errCode -2, the user cancelled) unless a test's own
 * call to setNextPayResult set the next one (used once). A SendAuth.Req is answered as WeChat does,
 * on the main looper: it starts the app's com.calsania.yuba.wxapi.WXEntryActivity, whose
 * handleIntent hands it a SendAuth.Resp (errCode 0, the request's state, code = the system property
 * social.openid, default "test-openid", which the backend stand-in takes for the WeChat account). */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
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

    /**
     * The app id and checkSignature are ignored; no signature check is made.
     */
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
            if (req instanceof SendAuth.Req) {
                final Intent intent = new Intent().setClassName(context, "com.calsania.yuba.wxapi.WXEntryActivity")
                        .putExtra("_wxapi_sendauth_resp_token", System.getProperty("social.openid", "test-openid"))
                        .putExtra("_wxapi_sendauth_resp_state", ((SendAuth.Req) req).state)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(intent);
                    }
                });
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent != null && intent.hasExtra("_wxapi_sendauth_resp_token")) {
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                resp.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
                handler.onResp(resp);
                return true;
            }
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
